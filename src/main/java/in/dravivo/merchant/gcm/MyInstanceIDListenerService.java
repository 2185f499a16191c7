/*
 * Empty subclass of the Firebase messaging service that inherits all its behaviour unchanged.
 */
package in.dravivo.merchant.gcm;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyInstanceIDListenerService extends FirebaseMessagingService {

}
