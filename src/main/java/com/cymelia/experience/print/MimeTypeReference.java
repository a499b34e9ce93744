package com.cymelia.experience.print;

import android.text.TextUtils;

import com.cymelia.experience.R;
import com.cymelia.experience.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Enum that defines the correlation between extension, MIME type and drawable resource id
 */
public enum MimeTypeReference {
	/**
	 * Lookups scan constants in this order and stop at the first match. For example, a reverse
	 * lookup of "image/jpeg" gives "jpg" because JPG comes before JPEG. Every entry uses the same
	 * drawable.
	 */
	DOC ("doc", "application/msword", R.drawable.xglyph_print_test_page_48),
	DOCX ("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", R.drawable.xglyph_print_test_page_48),
	DOCM ("docm", "application/vnd.ms-word.document.macroEnabled.12", R.drawable.xglyph_print_test_page_48),
	XLS ("xls", "application/vnd.ms-excel", R.drawable.xglyph_print_test_page_48),
	XLSX("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",  R.drawable.xglyph_print_test_page_48),
	XLSM("xlsm", "application/vnd.ms-excel.sheet.macroEnabled.12", R.drawable.xglyph_print_test_page_48),
	PPT("ppt", "application/vnd.ms-powerpoint", R.drawable.xglyph_print_test_page_48),
	PPTX("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation", R.drawable.xglyph_print_test_page_48),
	PPTM("pptm", "application/vnd.ms-powerpoint.presentation.macroEnabled.12", R.drawable.xglyph_print_test_page_48),
	TXT("txt", "text/plain",  R.drawable.xglyph_print_test_page_48),
	RTF("rtf", "application/rtf",  R.drawable.xglyph_print_test_page_48),
	PDF("pdf", "application/pdf",  R.drawable.xglyph_print_test_page_48),
    JPG("jpg","image/jpeg",  R.drawable.xglyph_print_test_page_48),
    JPEG("jpeg","image/jpeg",  R.drawable.xglyph_print_test_page_48),
    TIF("tif","image/tiff",  R.drawable.xglyph_print_test_page_48),
    TIFF("tiff","image/tiff",  R.drawable.xglyph_print_test_page_48),
    GIF("gif","image/gif",  R.drawable.xglyph_print_test_page_48),
    PNG("png","image/png",  R.drawable.xglyph_print_test_page_48),
    EML("eml","message/rfc822",  R.drawable.xglyph_print_test_page_48),
    ZIP("zip","application/zip",  R.drawable.xglyph_print_test_page_48),
    ODT("odt","application/vnd.oasis.opendocument.text",  R.drawable.xglyph_print_test_page_48),
    FODT("fodt","application/vnd.oasis.opendocument.text",  R.drawable.xglyph_print_test_page_48),
    ODP("odp","application/vnd.oasis.opendocument.presentation",  R.drawable.xglyph_print_test_page_48),
    FPDP("fodp","application/vnd.oasis.opendocument.presentation",  R.drawable.xglyph_print_test_page_48),
    ODS("ods","application/vnd.oasis.opendocument.spreadsheet",  R.drawable.xglyph_print_test_page_48),
    FODS("fods","application/vnd.oasis.opendocument.spreadsheet",  R.drawable.xglyph_print_test_page_48),
    ODG("odg","application/vnd.oasis.opendocument.graphics",  R.drawable.xglyph_print_test_page_48),
    FODG("fodg","application/vnd.oasis.opendocument.graphics",  R.drawable.xglyph_print_test_page_48),
    ODF("odf","application/vnd.oasis.opendocument.formula",  R.drawable.xglyph_print_test_page_48),
    XDW("xdw","application/vnd.fujixerox.docuworks",  R.drawable.xglyph_print_test_page_48);
	
	// Define supported formats for local printing
	private final static String[] localPrinting = {
		"pdf",
		"jpg",
		"jpeg",
		"tif",
		"tiff",
		"png",
		"doc",
		"docx",
		"ppt",
		"xls",
		"xlsx",
		"pptx",
		"docm",
		"xlsm",
		"odg",
		"odt",
		"odf",
        "txt",
        "gif",
        "odp",
        "zip",
        "ods",
        "ps",
        "rtf",
        "pptm",
        "eml",
        "pcl5",
        "pcl6"
	};
	
	private final String mExt;
	private final String mMimeTyep;
	private final int mResouceId;
	


	private MimeTypeReference(String ext, String mimeType, int drawableId) {
		mExt = ext;
		mMimeTyep = mimeType;
		mResouceId = drawableId;
	}

	/**
	 * Gets the drawable resource ID based on the extension 
	 * @param strFilename the filename or the extension
	 * @return the resource ID or the default 
	 */
	public static int getResourceId(String strFilename) {
        // Null or empty input gets the shared default drawable rather than an exception.
        if (TextUtils.isEmpty(strFilename)) {
        	return R.drawable.xglyph_print_test_page_48;
        }
        
        // Matching ignores case, so "REPORT.PDF" and "pdf" resolve alike.
        String ext = FileUtil.getFileExtension(strFilename).toLowerCase();
        for (MimeTypeReference t : MimeTypeReference.values()) {
            if (t.mExt.equals(ext)) {
                return t.mResouceId;
            }
        }
        
        return R.drawable.xglyph_print_test_page_48;
	}
	
	/**
	 * Gets the Mime Type based on the extension 
	 * @param strFilename the filename or the extension
	 * @return the Mime Type
	 */
	public static String getMimeType(String strFilename) {
        // Null, empty or unknown input all give an empty string, never null.
        if (TextUtils.isEmpty(strFilename)) {
			return EMPTY;
		}
		
		String ext = FileUtil.getFileExtension(strFilename).toLowerCase();
		for (MimeTypeReference t : MimeTypeReference.values()) {
			if (t.mExt.equals(ext)) {
				return t.mMimeTyep;
			}
		}
		
		return EMPTY;		
	}	
	
	/**
	 * Get the full list of supported mime types for cloud
	 * @return array of all known MIME types
	 */
	public static String[] getCloudMimeTypes() {
		// Shared MIME types appear once per constant, so "image/jpeg" is listed twice.
		List<String> list = new ArrayList<String>();
		for (MimeTypeReference t : values()) {
			list.add(t.mMimeTyep);
		}
		
		return list.toArray(new String[list.size()]);
	}
	
	/**
	 * Get the file extension based on MIME type
	 * @param strMimeType the given MIME type
	 * @return the file extension
	 */
	public static String getFileExtension(String strMimeType) {
		// Empty input gives an empty string, but an unmatched MIME type gives null. Matching is
		// exact and case-sensitive.
		if (TextUtils.isEmpty(strMimeType)) {
			return EMPTY;
		}
		
		for (MimeTypeReference t : values()) {
			if (t.mMimeTyep.equals(strMimeType)) {
				return t.mExt;
			}
		}
		
		return null;
	}
	
	/**
	 * Get the full list of supported Mime Types
	 * @return String list of supported types
	 */
	public static String[] getLocalMimeTypes() {
		// The result follows enum declaration order, not the order of localPrinting.
		List<String> list = new ArrayList<String>();
		for (MimeTypeReference t : values()) {
			for (String ext : localPrinting) {
				if (ext.equals(t.mExt)) {
					list.add(t.mMimeTyep);
				}
			}
		}
		
		return list.toArray(new String[list.size()]);
	}
	
	/**
	 * Get the Mime Type based on the file extension 
	 * @param strfile the extension
	 * @return the supported MimeType 
	 */
	public static String getLocalMimeType(String strfile) {
        // The whole argument is compared against the list, so it must be a bare extension. "pdf"
        // matches but "file.pdf" does not.
        if (TextUtils.isEmpty(strfile)) {
        	return EMPTY;
        }
        
		String supportedExt = null;
		for (String ext : localPrinting) {
			if (ext.equals(strfile.toLowerCase())) {
				supportedExt = ext;
				break;
			}
		}
		
		if (supportedExt != null) {
			return getMimeType(supportedExt);
		}
		else {
			return EMPTY;
		}
	}
	
	/**
	 * Does the file has a supported mime type
	 * @param strfile filename
	 * @return true for the supported Mime Type
	 */
	public static boolean hasLocalSupportedMimeType(String strfile) {
        if (TextUtils.isEmpty(strfile)) {
        	return false;
        }
        
        for (String ext : localPrinting) {
			if (ext.equals(FileUtil.getFileExtension(strfile).toLowerCase())) {
                return true;
            }
        }
		
		return false;
	}

	/**
	 * Validate if the file is supported by the printer
	 */
	public static boolean isFileSupported(String fileName, String supportedPDLs){
		// supportedPDLs is searched as one string by substring, not split into entries.
		String mimeType = getMimeType(fileName);
		return !TextUtils.isEmpty(mimeType) && supportedPDLs.contains(mimeType);
	}

	/**
	 * This is a compile-time constant, so enum constructors and static methods can use it despite
	 * its position after the constants.
	 */
	private static final String EMPTY = "";
}
