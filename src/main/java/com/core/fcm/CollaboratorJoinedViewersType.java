package com.core.fcm;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.PageCallbacks;

/**
 * Keeps the generic element type so Gson can parse "viewers_list" for COLLABORATOR_JOINED.
 */
class CollaboratorJoinedViewersType extends TypeToken<List<PageCallbacks.Collaborator>> {
}
