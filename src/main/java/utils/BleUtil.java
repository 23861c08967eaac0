/*
 * Parses byte payloads from BLE notifications and advertisements, each made of records that start
 * with a length byte counting one type byte plus the value bytes. The three notification parsers
 * share one loop: a two-byte little-endian total, then records. They return the value of type 1 as
 * a UTF-8 serial string, type 2 as a UTF-8 string, or the first value byte of type 3.
 * parseAdertisedData walks standard advertisement records and gathers service UUIDs and the local
 * name into a BleAdvertisedData.
 */
package utils;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleUtil {

    private static final String TAG = "BleUtil";

    public static String parseNotificationDataGetSn(byte[] data) {
        // Fewer than two bytes cannot hold the total field, so an empty string is returned.
        if (data == null || data.length < 2) {
            return "";
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        byte total1=buffer.get();
        byte total2= buffer.get();
        // Bytes are masked to unsigned and combined by hand; bytes 0x10, 0x00 give total 16.
        int total= (((total2 & 0xFF)<<8)|(total1 & 0xFF));
        Log.w("ceshi","total:"+total);
        String str="";
        if(total<=2)
            return str;
        int count=2;//已经读取了2个字节长度了
        // Needs at least three bytes left: length, type and one more.
        while (buffer.remaining()>2){
            byte length = buffer.get();
            if (length == 0) {
                break;
            }
            byte type = buffer.get();
            // Length counts the type byte, so length - 1 value bytes must still be in the buffer;
            // a signed byte above 127 reads as negative and also stops parsing here.
            if (length < 1 || length - 1 > buffer.remaining()) {
                break;
            }
            // Later type 1 records overwrite str, so the last one wins; other types are skipped by
            // moving the position past their value bytes.
            if(type == 1){
                byte[] bytes = new byte[length -1 ];//获取长度为记忆减一个类型的
                buffer.get(bytes);
                try {
                    str=new String(bytes,"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                ((Buffer) buffer).position(buffer.position() + length - 1);
            }
            count+=length;
            // While the bytes counted so far are under total, one byte between records is read and
            // discarded. Example: total 8 and a record 04 01 'A' 'B' 'C' give count 6, so the next
            // byte is skipped before the next length.
            if(count < total && buffer.hasRemaining()){//有校验对才读
                type = buffer.get();
            }
        }
        return str;
    }

    public static String parseNotificationData(byte[] data) {
        if (data == null || data.length < 2) {
            return "";
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        byte total1=buffer.get();
        byte total2= buffer.get();
        int total= (((total2 & 0xFF)<<8)|(total1 & 0xFF));
        Log.w("ceshi","total:"+total);
        String str="";
        if(total<=2)
            return str;
        int count=2;//已经读取了2个字节长度了
        while (buffer.remaining()>2){
            byte length = buffer.get();
            if (length == 0) {
                break;
            }
            byte type = buffer.get();
            if (length < 1 || length - 1 > buffer.remaining()) {
                break;
            }
            // Same walk as parseNotificationDataGetSn, but returns the last type 2 value.
            if(type == 2){
                byte[] bytes = new byte[length -1 ];//获取长度为记忆减一个类型的
                buffer.get(bytes);
                try {
                    str=new String(bytes,"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                ((Buffer) buffer).position(buffer.position() + length - 1);
            }
            count+=length;
            if(count < total && buffer.hasRemaining()){//有校验对才读
                type = buffer.get();
            }
        }
        return str;
    }

    public static byte parseNotificationDataGetError(byte[] data) {
        if (data == null || data.length < 2) {
            return 0;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        byte total1=buffer.get();
        byte total2= buffer.get();
        int total= (((total2 & 0xFF)<<8)|(total1 & 0xFF));
        Log.w("ceshi","total:"+total);
        if(total<=2)
            return 0;
        int count=2;//已经读取了2个字节长度了
        while (buffer.remaining()>2){
            byte length = buffer.get();
            if (length == 0) {
                break;
            }
            byte type = buffer.get();
            if (length < 1 || length - 1 > buffer.remaining()) {
                break;
            }
            if(type == 3){
                if (!buffer.hasRemaining()) {
                    break;
                }
                // Returns only the first value byte of the first type 3 record; 0 comes back both
                // for a missing record and for an error byte of 0.
                return buffer.get();
            }
            ((Buffer) buffer).position(buffer.position() + length - 1);
            count+=length;
            if(count < total && buffer.hasRemaining()){//有校验对才读
                type = buffer.get();
            }
        }
        return 0;
    }
    /**
     * Parse 测试 profile 广播数据包
     */
    public static BleAdvertisedData parseAdertisedData(byte[] advertisedData) {
        List<UUID> uuids = new ArrayList<UUID>();
        String name = null;
        if(advertisedData == null){
            // Null input yields an empty UUID list and a null name rather than null.
            return new BleAdvertisedData(uuids,name);
        }
        ByteBuffer buffer = ByteBuffer.wrap(advertisedData).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() > 2) {
            byte length = buffer.get();
            if (length == 0) break;
            byte type = buffer.get();
            if (length < 1 || length - 1 > buffer.remaining()) {
                break;
            }
            switch (type) {
                case 0x02: // Partial list of 16-bit UUIDs
                case 0x03: // Complete list of 16-bit UUIDs
                    Log.w("ceshi","0x02------");
                    while (length >= 2 && buffer.remaining() >= 2) {
                        // Each 16-bit value is read little-endian and formatted into the Bluetooth
                        // base UUID; bytes 34 12 give 00001234-0000-1000-8000-00805f9b34fb.
                        uuids.add(UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getShort())));
                        length -= 2;
                    }
                    break;

                case 0x06: // Partial list of 128-bit UUIDs
                case 0x07: // Complete list of 128-bit UUIDs
                    Log.w("ceshi","0x06------");
                    while (length >= 16 && buffer.remaining() >= 16) {

                        // The 16 bytes arrive least significant half first, so lsb is read before
                        // msb.
                        long lsb = buffer.getLong();
                        long msb = buffer.getLong();
                        uuids.add(new UUID(msb, lsb));
                        length -= 16;
                    }
                    break;

                case 0x09:
                    Log.w("ceshi","0x09------");
                    // The length - 1 value bytes are decoded as UTF-8; a later 0x09 record would
                    // replace the name.
                    byte[] bytes = new byte[length-1];
                    buffer.get(bytes);
                    try {
                        name=new String(bytes,"utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    Log.w("ceshi","default------");
                    ((Buffer) buffer).position(buffer.position() + length - 1);
                    break;
            }
        }

        return new BleAdvertisedData(uuids,name);
    }
}
