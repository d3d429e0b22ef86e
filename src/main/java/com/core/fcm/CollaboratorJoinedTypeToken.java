package com.core.fcm;

import java.util.List;

import unnamed.ApiResponse2;
import unnamed.AsyncResult;

// Captures the generic list type for JSON parsing
class CollaboratorJoinedTypeToken extends AsyncResult<List<ApiResponse2.ActiveEditor>> {
    /**
     * Its type field parses viewers_list for COLLABORATOR_JOINED pushes.
     */
    public CollaboratorJoinedTypeToken() {}
}
