package com.zaltalor.mobileprint.modules.homePage.nfc;

import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Parcelable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the NDEF records of a tag from an NFC intent as text, one string per record in tag order.
 */
public class ReadNFC {

    /**
     * Takes the NDEF messages from the intent extras, or failing that the cached message of the
     * tag. Text records give their text, URI records their URI, and other records (such as the
     * Android application record) their payload as UTF-8. Returns null when the tag holds no
     * record.
     */
    public String[] readNFCTag(Intent intent) {
        List<NdefMessage> messages = new ArrayList<>();
        Parcelable[] rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (rawMessages != null) {
            for (Parcelable raw : rawMessages) {
                messages.add((NdefMessage) raw);
            }
        } else {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            Ndef ndef = tag == null ? null : Ndef.get(tag);
            if (ndef != null && ndef.getCachedNdefMessage() != null) {
                messages.add(ndef.getCachedNdefMessage());
            }
        }
        List<String> contents = new ArrayList<>();
        for (NdefMessage message : messages) {
            for (NdefRecord record : message.getRecords()) {
                contents.add(readRecord(record));
            }
        }
        return contents.isEmpty() ? null : contents.toArray(new String[0]);
    }

    private String readRecord(NdefRecord record) {
        byte[] payload = record.getPayload();
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN
                && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT) && payload.length > 0) {
            // Status byte: bit 7 set means UTF-16, the low 6 bits are the language code length.
            boolean utf16 = (payload[0] & 0x80) != 0;
            int languageLength = payload[0] & 0x3F;
            int start = Math.min(1 + languageLength, payload.length);
            return new String(payload, start, payload.length - start,
                    utf16 ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8);
        }
        boolean isUri = record.getTnf() == NdefRecord.TNF_ABSOLUTE_URI
                || (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_URI));
        Uri uri = isUri ? record.toUri() : null;
        if (uri != null) {
            return uri.toString();
        }
        return new String(payload, StandardCharsets.UTF_8);
    }
}
