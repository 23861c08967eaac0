/*
 * Static helpers for a print and scan app. getImageBitmap decodes an image file using a sample
 * size from getInSampleSizeFromPrint, which compares the image's bounds with the screen size in
 * CommonVariables. getWidthHeightForPrintScanFaxJob reads an image's size and falls back to
 * parsing the BMP header. The toPDF overloads place images one per page, scaled to fit and
 * centered. decodeQRcode parses a query string into static CommonVariables fields. Each log line
 * is prefixed by getClassNameAndMethodNameAndLineNumberInfo, which also calls getCurrentDateTime.
 */
package ixteMex.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.RectangleReadOnly;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import log.PrintLogCat;

import org.apache.http.util.EncodingUtils;

import ixteMex.params.CommonVariables;
import ixteMex.scanbean.ScanVariables;

/**
 *【CommonFunction 类】 ：公共函数类
 */
public class CommonFunction {
	// 打印当前类方法名、行号以及当前系统日期和时间
	public static String getClassNameAndMethodNameAndLineNumberInfo(){
		// Frame 0 of this trace is this method itself, so frame 1 is its direct caller; the prefix
		// names that caller only when this is called straight from the method being logged.
		StackTraceElement[] stackElement = (new Throwable()).getStackTrace();
		
		String logInfo = "log_pt_ui===>[" + stackElement[1].getClassName() + "][" + stackElement[1].getMethodName() + "][" + stackElement[1].getLineNumber() + "][" + CommonFunction.getCurrentDateTime() + "]--->";
		return logInfo;
	}
	
	/**
	 * 获取从本地路径获取的图片的inSampleSize值,使获取出来的图片用于打印时不会出现内存溢出情况
	 * @param imagePath_IN 图片路径
	 * @return 返回 int 型的 inSampleSize(-1路径为空,1代表正常图片,大于1代表图片需要缩放打印)
	 */
	public static int getInSampleSizeFromPrint(String imagePath_IN){
		// The default of 1 means decode at full size; it is also what the catch path returns.
		int inSampleSize = 1;  //1代表正常图片,大于1代表图片需要缩放打印
		float dataSize = 0;
		
		// 图片宽、高
		int widthImage = 0;
		int heightImage = 0;
		// 宽、高比例
		int widthRatio = 0;
		int heightRatio = 0;
				
		try{
			PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "(正常)Enter.....");
	       	if ((imagePath_IN == null) || (imagePath_IN == "")){
	       		PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "传入的图片路径 为空.");
	       		PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "(正常)Exit.....");
	       		
	       		return -1;
	       	}
			
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth
			// and outHeight, which are -1 if the file cannot be decoded.
			opt.inJustDecodeBounds = true; 
			BitmapFactory.decodeFile(imagePath_IN, opt);

			widthImage = opt.outWidth; 
			heightImage = opt.outHeight; 
			
			// 记录数据量,图片转成Bitmap后的数据量
			dataSize = (float) widthImage * heightImage;
			// dataSize is the pixel count in units of 1024*1024 and is only logged; 4000x3000
			// gives about 11.44.
			dataSize /= (1024 * 1024);
			// 进行缩放打印
			widthRatio = (int) (widthImage / CommonVariables.currentScreenSizeWidth);
			heightRatio = (int) (heightImage / CommonVariables.currentScreenSizeHeight);
			
			// Each ratio is image size over screen size truncated to int, and the larger ratio
			// wins, with ties going to width. For a 4000x3000 image on a 1080x1920 screen,
			// widthRatio is 3 and heightRatio is 1, so 3 is returned. Ratios of 1 or less,
			// including the -1 bounds from a failed decode, leave 1.
			if (widthRatio >= heightRatio && widthRatio > 1){
				inSampleSize = widthRatio;
			}
			if (heightRatio > widthRatio && heightRatio > 1){
				inSampleSize = heightRatio;
			}

			PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + 
	                 "图片路径:"       + imagePath_IN + 
	                 "，图片转Bitmap的数据大小:" + dataSize    	    + "M" + 
	                 "，图片宽:"       + widthImage       		+
	                 "，图片高:"       + heightImage      	    +
	                 "，设备宽:"       + CommonVariables.currentScreenSizeWidth  			+
	                 ", 设备高:"       + CommonVariables.currentScreenSizeHeight 			+
	                 "，宽比例:"       + widthRatio       	    +
	                 "，高比例:"       + heightRatio      	    +
	                 "，最终缩放倍数:" + inSampleSize);
			
			PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "(正常)Exit.....");
			return inSampleSize;
		}catch (Exception e){
			PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "(catch)Exit...");
			e.printStackTrace();
		}
		
		return 1;
	}
	
	/** 
	 * 获取从本地路径获取的图片,使获取出来的图片用于打印时不会出现内存溢出情况
	 * @param imagePath_IN 图片路径
	 */ 
	public static Bitmap getImageBitmap(String imagePath_IN){
		long hTimeBegin = 0;
		long hTimeEnd   = 0;
		
		// 记录处理前时间
		hTimeBegin = System.currentTimeMillis();   //开始时间
		PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "getImageBitmap处理前时间:" + hTimeBegin);
		
		Bitmap bitmap = null;
		int inSampleSize = 1;  //1代表正常图片,大于1代表图片需要缩放打印
		
		try{
			PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "(正常)Enter...");

	       	if ((imagePath_IN == null) || (imagePath_IN == "")){
	       		PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "传入的图片路径 为空.");
	       		PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "(正常)Exit.....");
	       		return null;
	       	}

			BitmapFactory.Options opt = new BitmapFactory.Options();
			// This is a real decode, unlike the bounds-only pass; RGB_565 stores 2 bytes per pixel
			// instead of the 4 used by ARGB_8888.
			opt.inJustDecodeBounds = false;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			
			// 进行缩放打印
			inSampleSize = CommonFunction.getInSampleSizeFromPrint(imagePath_IN);
			opt.inSampleSize = inSampleSize;
			
			// decodeFile returns null for unreadable or undecodable files, and that null is passed
			// back to the caller.
			bitmap = BitmapFactory.decodeFile(imagePath_IN, opt);
			PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "图片路径:" + imagePath_IN + ", 图片以:" + inSampleSize + " 的倍数进行缩放解码获取Bitmap数据, 获取的Bitmap数据为:"   + bitmap);
		
			PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "(正常)Exit.....");
			
			// 记录处理后时间以及处理耗时
			hTimeEnd = System.currentTimeMillis();   //结束时间
			PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "getImageBitmap处理后时间:" + hTimeEnd);
			PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "getImageBitmap处理耗时:" + (hTimeEnd - hTimeBegin));
			return bitmap;
		}catch (Exception e){
			PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "(catch)Exit...");
			e.printStackTrace();
		}
		
		return null;
	}
        
 
    // 获取要打印的图片的宽和高  int[] widthHeight;
    // widthHeight[0]的值是---宽
    // widthHeight[1]的值是---高
   	/**
	 * 【getWidthHeightForPrintScanFaxJob】: 函数功能: 获取打印原始作业图片的宽和高
	 * @param printScanFaxJobPath 打印/扫描/传真原始作业路径
	 * @return int[]
	 * 返回: widthHeight[0]--图片的宽
	 *       widthHeight[1]--图片的高
	 */
	public static int[] getWidthHeightForPrintScanFaxJob(String printScanFaxJobPath){
		// Both entries stay 0 until a size is found; on every failure path null is returned
		// instead of this array.
		int[] widthHeight = new int[2];
		
		try{
			PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "Begin...");
			PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "打印/扫描/传真原始作业路径(printScanFaxJobPath):"    + printScanFaxJobPath);
		
		    BitmapFactory.Options opt = new BitmapFactory.Options();
		    opt.inJustDecodeBounds = true;
		    BitmapFactory.decodeFile(printScanFaxJobPath, opt);
		    
		    PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "获取打印/扫描/传真原始作业宽高为(widthHeight):"    + opt.outWidth + ", " + opt.outHeight);
		    
		    // A -1 size means BitmapFactory could not parse the format, which sends control to the
		    // raw header read below.
		    if ((opt.outWidth != -1) && (opt.outHeight != -1)){
			    PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "获取打印/扫描/传真原始作业宽高为(widthHeight):"    + opt.outWidth + ", " + opt.outHeight);
				PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "(正常)End...");
			    
			    widthHeight[0] = opt.outWidth;
			    widthHeight[1] = opt.outHeight;
		    	return widthHeight;
		    }
		    else{
		    	PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "opt.outWidth==-1 || opt.outHeight==-1，使用BitmapFactory读取宽高失败,使用读取内容获取宽高流程");
		    }
		    
		    // ------------------------------
		    // -- 使用读取内容获取宽/高流程 --
		    // ------------------------------
		    FileInputStream fis = new FileInputStream(printScanFaxJobPath);    
		    ByteArrayOutputStream bos = new ByteArrayOutputStream();
		    
		    // 读取BMP文件头(54字节),宽高位于偏移18和22处,小端序
		    int wordLength = 54;
		    byte[] wordBuffer = new byte[wordLength];
		    // Only the first 54 bytes are read. If the file is shorter, the rest of the buffer
		    // stays 0, so the width or height comes out as 0 and null is returned.
		    fis.read(wordBuffer);
		    fis.close();

		    String bmpString = EncodingUtils.getString(wordBuffer, "ISO-8859-1");
		    // ISO-8859-1 maps each byte to one char from 0 to 255, so charAt yields the unsigned
		    // byte. The four little-endian bytes are joined highest first, two hex digits each:
		    // bytes 0x40 0x06 0x00 0x00 at offsets 18 to 21 give "00000640", which is 0x640 = 1600.
		    String srcHex_width = String.format("%02x", (int) bmpString.charAt(21))
		    		+ String.format("%02x", (int) bmpString.charAt(20))
		    		+String.format("%02x", (int) bmpString.charAt(19))
		    		+ String.format("%02x", (int) bmpString.charAt(18));
		    // The height is built the same way from the little-endian bytes at offsets 22 to 25.
		    String srcHex_height = String.format("%02x", (int) bmpString.charAt(25))
		    		+ String.format("%02x", (int) bmpString.charAt(24))
		    		+ String.format("%02x", (int) bmpString.charAt(23))
		    		+ String.format("%02x", (int) bmpString.charAt(22));
		    
		    // A hex string of 80000000 or more is out of int range, so parseInt throws and the
		    // catch returns null.
		    int bmpWidth = Integer.parseInt(srcHex_width, 16);
		    int bmpHeight = Integer.parseInt(srcHex_height, 16);
			    
		    PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "获取打印/扫描/传真原始作业宽高为(widthHeight):"    + bmpWidth + ", " + bmpHeight);
		    
		    // Zero dimensions fail this check, so an all-zero header yields null rather than {0,
		    // 0}.
		    if ((bmpWidth > 0) && (bmpHeight > 0)){
		    	widthHeight[0] = bmpWidth;
		    	widthHeight[1] = bmpHeight;
		    	return widthHeight;
		    }
		    else{
		    	PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "获取打印/扫描/传真原始作业宽高失败");
		    	return null;
		    }
		}catch (Exception e){
			PrintLogCat.printLogCat(getClassNameAndMethodNameAndLineNumberInfo() + "(catch)End...");
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * 获取当前日期和时间
	 * @return 返回当前日期和时间,格式:yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurrentDateTime(){
		try{
			// 获取当前系统时间
			Date date = new Date();
			// A new SimpleDateFormat is built on each call, so no instance is shared between
			// threads; the class is not thread-safe.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			return simpleDateFormat.format(date);
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * pdf 将图片转换为pdf
	 * @param pics		图片URL数组
	 * @param targetPDF	目标PDF路径
	 * @throws Exception
	 */
	public static void toPDF(String[] pics, String targetPDF) throws Exception {
		
		Document document;
		Rectangle documentSize;
		
		// 根据扫描纸张参数选择页面大小
		switch(ScanVariables.scanParamValue.scanPaperValue){
			case 1:
				documentSize = new Rectangle(PageSize.A5);
				break;
			case 4:
				documentSize = new Rectangle(PageSize.B5);
				break;
			case 5:
				documentSize = new RectangleReadOnly(612, 842);
				break;
			case 6:
				documentSize = new Rectangle(PageSize.LETTER);
				break;
			case 10:
				documentSize = new Rectangle(PageSize.A6);
				break;
			default:
				documentSize = new Rectangle(PageSize.A4);
				break;
		}
		
		// Zero margins let a scaled image reach the page edges.
		document = new Document(documentSize, 0f, 0f, 0f, 0f);
		try{
		    // The writer must be attached before open() so that it receives the document's
		    // content.
		    PdfWriter.getInstance(document, new FileOutputStream(targetPDF));
		    document.open();
		    for (int i = 0; i < pics.length; i ++) {
		    	// Each entry must be a full URL; a plain file path without a scheme throws
		    	// MalformedURLException. That ends the loop, but finally still closes the
		    	// document.
		    	Image image = Image.getInstance(new URL(pics[i]));
		    	image.scaleToFit(documentSize.getWidth(), documentSize.getHeight());
		    	// scaleToFit keeps the aspect ratio, and the leftover space is split evenly. On A4
		    	// (595x842 points), an image scaled to 595x446.25 is placed at x 0 and y 197.875.
		    	image.setAbsolutePosition((documentSize.getWidth() - image.getScaledWidth()) / 2, (documentSize.getHeight() - image.getScaledHeight()) / 2);
		    	document.add(image);
		    	// Each image is followed by a page break, so the next image starts on a fresh
		    	// page.
		    	document.newPage();
		    }
		}catch (Exception e){
			// The exception is rethrown unchanged; finally closes the document before it
			// propagates.
			throw e;
		}finally{
		    document.close();
		}
		
		return;
	}

	/**
	 * pdf 将图片转换为pdf
	 * @param pics		图片URL数组
	 * @param targetPDF	目标PDF路径
	 * @param width		页面宽
	 * @param height	页面高
	 * @throws Exception
	 */
	public static void toPDF(String[] pics, String targetPDF, int width, int height) throws Exception {
		// Unlike the other overload, the page is the caller's width and height in points, and the
		// scan paper setting is ignored.
		Rectangle documentSize = new RectangleReadOnly(width, height);
  
		Document document = new Document(documentSize, 0f, 0f, 0f, 0f);
		try{
		    PdfWriter.getInstance(document, new FileOutputStream(targetPDF));
		    document.open();
		    for (int i = 0; i < pics.length; i ++) {
		    	Image image = Image.getInstance(new URL(pics[i]));
		    	image.scaleToFit(documentSize.getWidth(), documentSize.getHeight());
		    	image.setAbsolutePosition((documentSize.getWidth() - image.getScaledWidth()) / 2, (documentSize.getHeight() - image.getScaledHeight()) / 2);
		    	document.add(image);
		    	document.newPage();
		    }
		}catch (Exception e){
			throw e;
		}finally{
		    document.close();
		}
		
		return;
	}

	/**
	 * str must be non-null. The loop walks from the last character to the first, so an empty
	 * string returns true. Signs and decimal points make it false, while Character.isDigit also
	 * accepts non-ASCII digits.
	 */
	public static boolean isNumeric(String str) {
		for (int i = str.length(); --i >= 0;) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Only modes "3" and "4" are parsed, and both run the same steps; any other mode leaves
	 * CommonVariables untouched. A null mode throws in the string switch.
	 */
	public static void decodeQRcode(Context context, String resultStr, String resultMode) {
		String qrResult = null;
		switch(resultMode){
		case "3":
			// Without a '?', indexOf returns -1 and substring(0) keeps the whole string as the
			// query.
			int index = resultStr.indexOf("?");
			qrResult =resultStr.substring(index+1);
			Log.i("QRCodeResult    ", qrResult);
			String[] keyValue1 = qrResult.split("&");
			// A single pair clears both Wi-Fi fields before parsing. For example, "x?SN=123" sets
			// qRCodeSN to 123 and empties SSID and password. With several pairs, Wi-Fi values from
			// an earlier scan stay unless this query sets them.
			if(keyValue1.length == 1){
				CommonVariables.qRCodeWifiSSID = "";
				CommonVariables.qRCodeWifiPassword = "";
			}
			for(int i = 0 ; i<keyValue1.length;i++){
				Log.i("QRCodeResult    ", "keyValue1[" + i + "] :" + keyValue1[i]);
			}
			for(int i = 0 ; i<keyValue1.length; i++){
				// A limit of 2 keeps any later '=' inside the value, so "SSID=a=b" splits into
				// "SSID" and "a=b"; a pair with no '=' gives a single element.
				String[] KV = keyValue1[i].split("=",2);
				for(int j = 0; j < KV.length; j++){
					Log.i("QRCodeResult    ", "KV[" + j + "] :" + KV[j]);
				}
				// Keys are matched case-sensitively and checked one by one, so if a key repeats,
				// its last value wins.
				if(KV[0].equals("PD")){
					CommonVariables.qRCodeModel = KV[1];
				}
				if(KV[0].equals("FW")){
					CommonVariables.qRCodeFW = KV[1];
				}
				if(KV[0].equals("SN")){
					CommonVariables.qRCodeSN = KV[1];
				}
				if(KV[0].equals("SSID")){
					try {
						// The SSID is URL-decoded as UTF-8, so "%20" and "+" become spaces. A
						// decoding error is caught and leaves the previous SSID.
						CommonVariables.qRCodeWifiSSID = URLDecoder.decode(KV[1], "utf-8");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if(KV[0].equals("PW")){
					// "PW" with no '=' clears the password. "PW=" also ends up empty, since
					// decoding an empty Base64 string yields no bytes.
					if(KV.length == 1){
						CommonVariables.qRCodeWifiPassword = "";
					}else{
						// The value is Base64-decoded and the bytes become a String in the
						// platform default charset; invalid Base64 throws IllegalArgumentException
						// out of this method. Only the length is logged.
						CommonVariables.qRCodeWifiPassword = new String(Base64.decode(KV[1], Base64.DEFAULT));
						Log.i("QRCodeResult    ", "qRCodeWifiPassword decoded, length :" + CommonVariables.qRCodeWifiPassword.length());
					}
				}
			}
			break;
		// Mode "4" applies the same parsing and clearing rules as mode "3".
		case "4":
			int index1 = resultStr.indexOf("?");
			qrResult =resultStr.substring(index1+1);
			Log.i("QRCodeResult    ", qrResult);
			String[] keyValue2 = qrResult.split("&");
			if(keyValue2.length == 1){
				CommonVariables.qRCodeWifiSSID = "";
				CommonVariables.qRCodeWifiPassword = "";
			}
			for(int i = 0 ; i<keyValue2.length;i++){
				Log.i("QRCodeResult    ", "keyValue2[" + i + "] :" + keyValue2[i]);
			}
			for(int i = 0 ; i<keyValue2.length; i++){
				String[] KV = keyValue2[i].split("=",2);
				for(int j = 0; j < KV.length; j++){
					Log.i("QRCodeResult    ", "KV[" + j + "] :" + KV[j]);
				}
				if(KV[0].equals("PD")){
					CommonVariables.qRCodeModel = KV[1];
				}
				if(KV[0].equals("FW")){
					CommonVariables.qRCodeFW = KV[1];
				}
				if(KV[0].equals("SN")){
					CommonVariables.qRCodeSN = KV[1];
				}
				if(KV[0].equals("SSID")){
					try {
						CommonVariables.qRCodeWifiSSID = URLDecoder.decode(KV[1], "utf-8");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if(KV[0].equals("PW")){
					if(KV.length == 1){
						CommonVariables.qRCodeWifiPassword = "";
					}else{
						CommonVariables.qRCodeWifiPassword = new String(Base64.decode(KV[1], Base64.DEFAULT));
						Log.i("QRCodeResult    ", "qRCodeWifiPassword decoded, length :" + CommonVariables.qRCodeWifiPassword.length());
					}
				}
			}
			break;
		default:
			break;
		}

	}
}
