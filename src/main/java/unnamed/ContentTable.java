/*
 * Content-provider tables, each with a distinct uriCode from 1 to 8 and a base path. contentType
 * is derived as "vnd.android.cursor.dir/" + path; REMINDER, for example, gives
 * "vnd.android.cursor.dir/tbl_reminder".
 */
package unnamed;

public enum ContentTable {
	USER(1, "user_master"),
	PURCHASE_ITEM(2, "tbl_purchase_items"),
	PURCHASE_QUEUE(3, "tbl_purchase_queue"),
	SAMPLE(4, "Tbl_sample_master"),
	SYNC(5, "sync_history"),
	RE_EDIT(6, "tbl_re_edit"),
	ADVERTISE(7, "tbl_advertise_master"),
	REMINDER(8, "tbl_reminder");
	
	public String contentType;
	public int uriCode;
	public String uriBasePath;

	private ContentTable(int uriCode, String uriBasePath) {
		this.uriCode = uriCode;
		this.uriBasePath = uriBasePath;
		this.contentType = "vnd.android.cursor.dir/" + uriBasePath;
	}
}
