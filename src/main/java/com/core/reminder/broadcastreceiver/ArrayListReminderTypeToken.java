package com.core.reminder.broadcastreceiver;

import java.util.ArrayList;

import unnamed.AsyncResult;
import unnamed.ReminderEntry;

/**
 * Empty subclass; its generic superclass keeps ArrayList<ReminderEntry> readable at runtime.
 */
class ArrayListReminderTypeToken extends AsyncResult<ArrayList<ReminderEntry>> {
    public ArrayListReminderTypeToken() {}
}
