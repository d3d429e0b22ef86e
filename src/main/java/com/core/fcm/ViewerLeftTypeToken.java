package com.core.fcm;

import java.util.List;

import unnamed.ApiResponse2;
import unnamed.AsyncResult;

// Captures the generic list type for JSON parsing
class ViewerLeftTypeToken extends AsyncResult<List<ApiResponse2.ActiveEditor>> {
    /**
     * Its type field parses viewers_list for VIEWER_LEFT pushes.
     */
    public ViewerLeftTypeToken() {}
}
