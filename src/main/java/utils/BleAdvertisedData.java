package utils;

import java.util.List;
import java.util.UUID;

/**
 * What BleUtil.parseAdertisedData reads from a BLE advertisement: the service UUIDs and the name.
 */
public class BleAdvertisedData {

    private final List<UUID> uuids;
    private final String name;

    public BleAdvertisedData(List<UUID> uuids, String name) {
        this.uuids = uuids;
        this.name = name;
    }

    public List<UUID> getUuids() {
        return uuids;
    }

    public String getName() {
        return name;
    }
}
