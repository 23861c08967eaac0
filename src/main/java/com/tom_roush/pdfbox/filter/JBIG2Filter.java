/*
 * Decodes JBIG2Decode stream data: the whole encoded input is read into one array, passed to
 * Jbig2Utils.converData, and the returned bytes are written out in blocks of CACHE_SIZE. The
 * decode parameters are copied unchanged into the DecodeResult, and encode writes nothing.
 */
package com.tom_roush.pdfbox.filter;

import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.io.IOUtils;
import com.cytenix.jbig2.Jbig2Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This is the used for the JBIG2Decode filter.
 *
 */
public class JBIG2Filter extends Filter {

    private static final int CACHE_SIZE = 1024;

    // 缓存大小

    @Override
    protected void encode(InputStream rawData, OutputStream result, COSDictionary options)
            throws IOException {
        // Encoding is not supported.
    }


    @Override
    public DecodeResult decode(InputStream encoded, OutputStream decoded, COSDictionary parameters,
                               int index) throws IOException {
        DecodeResult result = new DecodeResult(parameters);
        result.getParameters().addAll(parameters);


        Jbig2Utils j = new Jbig2Utils();
        // The array is sized by available(), so it holds only as many bytes as the stream reports
        // it can deliver at this point.
        byte[] res = new byte[encoded.available()];
        IOUtils.populateBuffer(encoded, res);
        res = j.converData(res);
        int len = res.length;
        byte[] cache = new byte[CACHE_SIZE];
        int count = 0;
        // A full block is flushed before each byte is added, so 2500 bytes go out as 1024 and
        // 1024, then 452 after the loop; empty input ends with one zero-length write.
        for (int i = 0; i < len; i++) {
            if (count >= CACHE_SIZE) {
                decoded.write(cache, 0, count);
                count = 0;
            }
            cache[count] = res[i];
            count++;
        }
        decoded.write(cache, 0, count);
        return result;
    }
}
