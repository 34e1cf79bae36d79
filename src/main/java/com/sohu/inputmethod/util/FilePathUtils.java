package com.sohu.inputmethod.util;

import java.io.UnsupportedEncodingException;

public class FilePathUtils {
	
	/**
	 * The char used to separate path elements.
	 */
    private static final char separatorChar = System.getProperty("file.separator", "/").charAt(0);

    /**
     * The default encoding for filesystem path operations (static constant)
     */
    private static final String defaultEncoding;
    
    static {
        String enc = System.getProperty("file.encoding");
        if (null != enc) {
          // Probe the encoding once; an unsupported or rejected name leaves defaultEncoding null,
          // so getBytes uses the platform default.
          try {
            "".getBytes(enc);
          }
          
          catch (Throwable ignored) {
            enc = null;
          }

        }
        
        defaultEncoding = enc;
    }
    
    /**
     * Fix up the slashes in the given path.
     * 
     * @param path
     *            The path to the fixed up.
     * @return The reformated path.
     */
    private static String fixSlashes(String path) {

        int plen = path.length();

        // Remove multiple adjacent slashes
        int start = 0;
        // start is the index where a doubled separator may stay. It is 0 on '/' systems, 1 for a
        // leading doubled backslash, and 2 after a "c:" prefix.
        if (separatorChar == '/') {
            start = 0;
        } else {
            // If we are on a system with slash '/' and backslashes '\' as the
            // separator then allow the user to use either thing
            if ((plen > 2) && (path.charAt(1) == ':')) {
                start = 2;
            } else {
                start = 1;
            }
        }
        char[] pathBuffer = path.toCharArray();
        int dest = 0;
        boolean lastWasSlash = false;
        for (int src = 0; src < plen; src++) {
            char ch = pathBuffer[src];
            // If we have a system with slash '/' and backslashes '\' as the
            // separator then allow the user to use either thing
            if (((separatorChar == '\\') && (ch == '\\')) || (ch == '/')) {
                if ((lastWasSlash && (src == start)) || !lastWasSlash) {
                    pathBuffer[dest++] = separatorChar;
                    lastWasSlash = true;
                }
            } else {

                // Allow c: at the beginning
                if ((ch == ':') && (start > 0) && ((dest == 2) || ((dest == 3) && (pathBuffer[1] == separatorChar)))
                        && (pathBuffer[0] == separatorChar)) {
                    pathBuffer[0] = pathBuffer[--dest];
                    start = 2;
                    dest = 1;
                }

                pathBuffer[dest++] = ch;
                lastWasSlash = false;
            }
        }

        // Drop one trailing separator unless it is the root, so "/a/" becomes "/a" while "/"
        // stays.
        if (lastWasSlash && (((dest > start + 1) || ((dest == 2) && (pathBuffer[0] != separatorChar))))) {
            dest--;
        }

        return new String(pathBuffer, 0, dest);
    }

    /**
     * Get the proper path in bytes for a given string.
     * 
     * @param path The path element to process
     * @return The bytes representation.
     */
    private static byte[] getBytes(String path) {
        // Use the specific encoding if one has been provided
        if (defaultEncoding != null) {
            try {
                return path.getBytes(defaultEncoding);
            } catch (UnsupportedEncodingException e) {
                // Ignore with fall-through to default code
            }
        }

        // No encoding has been specified so we'll use the standard
        // byte representation
        return path.getBytes();
    }

    /**
     * @param path The path to "fixup"
     * @return The properized version..
     */
    public static byte[] properPath(String path) {
        
        String properPath = fixSlashes(path);
        // Only paths that begin with the separator are accepted. Relative or empty input returns
        // null.
        if ((properPath.length() > 0) && (properPath.charAt(0) == separatorChar)) {
            return getBytes(properPath);
        } else {
            return null;
        }
        
    }
    
	
	
	
}
