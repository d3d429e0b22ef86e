package com.core.fcm;

import java.util.List;

import unnamed.ApiResponse2;
import unnamed.AsyncResult;

// Captures the generic list type for JSON parsing
class DesignUnlockedTypeToken extends AsyncResult<List<ApiResponse2.ActiveEditor>> {
    /**
     * Its type field parses viewers_list for DESIGN_UNLOCKED pushes.
     */
    public DesignUnlockedTypeToken() {}
}
