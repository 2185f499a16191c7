/*
 * Names the app-wide events, several of them paired as START_ and END_ markers.
 */
package in.dravivo.sob.events;

public enum AppEvent {
    GET_MPIN,
    START_IO,
    END_IO,
    START_DOWNLOAD_GEO_DATA,
    END_DOWNLOAD_GEO_DATA,
    DOWNLOADED_MASTER_DATA,
    START_DOWNLOAD_BILLER_DATA,
    END_DOWNLOAD_BILLER_DATA,
    END_DOWNLOAD_UTILITY_BILLS,
    END_DOWNLOAD_CMS,
}
