package com.zaltalor.lld;

public interface EventListener {

    /**
     * Order matters: events carry the ordinal, and DeviceManager maps it back via values()[index].
     * Reordering or inserting constants changes what existing numbers mean.
     */
    enum EventType {
        /* Print job start notification */
        EVENT_TYPE_PRINT_START_JOB,

        /* Print page start notification */
        EVENT_TYPE_PRINT_START_PAGE,

        /* Print job progress notification */
        EVENT_TYPE_PRINT_JOB_PROGRESS,

        /* Print page end notification */
        EVENT_TYPE_PRINT_END_PAGE,

        /* Print job end notification */
        EVENT_TYPE_PRINT_END_JOB,

        /* Scan job start notification */
        EVENT_TYPE_SCAN_START_JOB,

        /* Scan page start notification */
        EVENT_TYPE_SCAN_START_PAGE,

        /* Scan page progress notification */
        EVENT_TYPE_SCAN_PAGE_PROGRESS,

        /* Scan page end notification */
        EVENT_TYPE_SCAN_END_PAGE,

        /* Scan job end notification */
        EVENT_TYPE_SCAN_END_JOB,

        /* Fax sending job start notification */
        EVENT_TYPE_FAX_START_JOB,

        /* Fax sending page start notification */
        EVENT_TYPE_FAX_START_PAGE,

        /* Fax sending job progress notification */
        EVENT_TYPE_FAX_JOB_PROGRESS,

        /* Fax sending page end notification */
        EVENT_TYPE_FAX_END_PAGE,

        /* Fax sending job end notification */
        EVENT_TYPE_FAX_END_JOB,

        EVENT_TYPE_STATUS,

        EVENT_TYPE_GET_DEVICES_SLP,

        EVENT_TYPE_GET_DEVICES_SLP_SLEEP
    };

    /**
     * Same ordinal rule as EventType.
     */
    enum EventDataType {
        /* no data */
        EVENT_DATA_NULL,

        EVENT_DATA_INT,

        EVENT_DATA_STRING
    };

    void onEventChange(Event event);

    /**
     * Separate callback. DeviceManager routes it to the listener set by setListenerSLP.
     */
    void onEventChangeSLP(Event event);

}
