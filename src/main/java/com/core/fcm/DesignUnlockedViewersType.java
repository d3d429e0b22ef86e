/*
 * Holds List<ApiResponse2.ActiveEditor> as a runtime type, so Gson can build that list with its
 * element type kept.
 */
package com.core.fcm;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.ApiResponse2;

class DesignUnlockedViewersType extends TypeToken<List<ApiResponse2.ActiveEditor>> {
}
