/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package com.soltevik.bkgc.util.bkgc;

import androidx.core.content.FileProvider;

public class CxFileProvider extends FileProvider {
}
