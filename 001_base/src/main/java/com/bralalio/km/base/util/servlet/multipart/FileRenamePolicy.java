/*
 * Declares a single method that maps a File to a renamed File.
 */
package com.bralalio.km.base.util.servlet.multipart;

import java.io.File;

public interface FileRenamePolicy {

      public File rename(File f);
}
