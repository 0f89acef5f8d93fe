/*
 * Inherits all FileProvider behaviour unchanged; only its class name differs.
 */
package com.bellanix.agentliveapp.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
