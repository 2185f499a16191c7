/*
 * Declares an empty class with no fields, methods or superclass.
 */
package in.dravivo.merchant.ui.activities;

public class CaptureShopLocationActivity{
}
