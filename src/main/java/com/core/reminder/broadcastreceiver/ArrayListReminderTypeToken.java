package com.core.reminder.broadcastreceiver;

import java.util.ArrayList;

import unnamed.AsyncResult;
import unnamed.Reminder;

/**
 * Empty subclass; its generic superclass keeps ArrayList<Reminder> readable at runtime.
 */
class ArrayListReminderTypeToken extends AsyncResult<ArrayList<Reminder>> {
    public ArrayListReminderTypeToken() {}
}
