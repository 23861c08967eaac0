// Stand-in for the Bluetooth LE side of the stand-in printer, used by the Robolectric host: its
// advertisement (service 1A50, manufacturer data with the model's pid and the serial number's tail)
// and its GATT server (service 1A51: 1A52 takes the router's SSID and password, 1A53 notifies the
// link state, 1A54 gives the serial number and the address the printer got). Robolectric's
// ShadowBluetoothGatt plays the phone's GATT client; this subclass answers writes from another
// thread, as the Bluetooth stack does, and lets the printer act on what it was sent.
// Its Bluetooth name is its model's series name.
package com.zaltalor.lld;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

@Implements(BluetoothGatt.class)
public class ShadowPrinterGatt extends ShadowBluetoothGatt {

    /** The printer's Bluetooth address. */
    public static final String ADDRESS = "02:11:22:33:44:57";
    /** USB product id of the M6700DW Plus, {@link ShadowDeviceManager#networkModel}'s default. */
    private static final int PID = 3898;
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** The link states the printer notifies (the app's StateNotify order). */
    private static final int SSID_RECEIVED = 1, LINKING = 2, LINK_SUCCESS = 3, IP_GET = 5;

    @RealObject
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic state;
    private BluetoothGattCharacteristic result;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    /** The printer, switched on, advertises to the phone's LE scanner and accepts GATT links. */
    public static void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        ShadowBluetoothDevice radio = Shadow.extract(device);
        radio.setName(ShadowDeviceManager.networkModel);
        radio.setGattConnectionInterceptor(ShadowPrinterGatt::serve);
        String sn = ShadowDeviceManager.serialNumber(ShadowDeviceManager.networkPrinter());
        byte[] data = (sn.substring(0, 7) + "__" + sn.substring(sn.length() - 7)).getBytes(StandardCharsets.US_ASCII);
        data[7] = (byte) PID;
        data[8] = (byte) (PID >> 8);
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.write(new byte[]{2, 0x01, 0x06, 3, 0x03, 0x50, 0x1A, (byte) (data.length + 3), (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}, 0, 11);
        ad.write(data, 0, data.length);
        ScanResult seen = new ScanResult(device, ScanRecord.parseFromBytes(ad.toByteArray()), -50, SystemClock.elapsedRealtimeNanos());
        ((ShadowBluetoothLeScanner) Shadow.extract(adapter.getBluetoothLeScanner())).addScanResult(seen);
    }

    /** A phone opened a GATT link: the printer's service is there and the link is up. */
    private static void serve(BluetoothGatt gatt) {
        ShadowPrinterGatt server = Shadow.extract(gatt);
        BluetoothGattService service = new BluetoothGattService(uuid("1A51"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid("1A52"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        server.state = new BluetoothGattCharacteristic(uuid("1A53"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        server.state.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(server.state);
        server.result = new BluetoothGattCharacteristic(uuid("1A54"),
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(server.result);
        server.addDiscoverableService(service);
        server.allowCharacteristicNotification(server.state);
        server.notifyConnection(gatt.getDevice().getAddress());
    }

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (getGattCallback() == null || characteristic.getService() == null
                || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0) {
            return false;
        }
        byte[] value = characteristic.getValue().clone();
        new Thread(() -> {
            getGattCallback().onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_SUCCESS);
            receive(value);
        }, "printer-gatt").start();
        return true;
    }

    /**
     * Gathers the write packets of one message: total length (2 bytes, low first), SSID length,
     * password length, SSID, password. Then the printer joins that router.
     */
    private synchronized void receive(byte[] packet) {
        received.write(packet, 0, packet.length);
        byte[] m = received.toByteArray();
        if (m.length < 4 || m.length < ((m[0] & 0xFF) | (m[1] & 0xFF) << 8)) return;
        received.reset();
        String ssid = new String(m, 4, m[2] & 0xFF, StandardCharsets.UTF_8);
        String password = new String(m, 4 + (m[2] & 0xFF), m[3] & 0xFF, StandardCharsets.UTF_8);
        notifyState(SSID_RECEIVED);
        notifyState(LINKING);
        ShadowDeviceManager printer = Shadow.extract(DeviceManager.getInstance());
        printer.rememberWifi(ssid, password, 0);
        notifyState(LINK_SUCCESS);
        DeviceInfo joined = ShadowDeviceManager.networkPrinter();
        result.setValue(frame(ShadowDeviceManager.serialNumber(joined), joined.addr));
        notifyState(IP_GET);
    }

    private void notifyState(int linkState) {
        if (!Arrays.equals(state.getDescriptor(CLIENT_CONFIG).getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) return;
        state.setValue(new byte[]{(byte) linkState});
        getGattCallback().onCharacteristicChanged(gatt, state);
    }

    /** Total length (2 bytes, low first), then records of length, type and text, each with a check byte. */
    private static byte[] frame(String sn, String ip) {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0);
        f.write(0);
        record(f, 1, sn);
        record(f, 2, ip);
        byte[] b = f.toByteArray();
        b[0] = (byte) b.length;
        b[1] = (byte) (b.length >> 8);
        return b;
    }

    private static void record(ByteArrayOutputStream f, int type, String text) {
        byte[] p = text.getBytes(StandardCharsets.UTF_8);
        f.write(p.length + 1);
        f.write(type);
        f.write(p, 0, p.length);
        int check = type;
        for (byte b : p) check ^= b;
        f.write(check);
    }

    private static UUID uuid(String id) {
        return UUID.fromString("0000" + id.toLowerCase() + "-0000-1000-8000-00805f9b34fb");
    }
}
