/*
 * The worker-thread step of startFillList: it builds the sheet off the calling thread and stores
 * it in the list's sheet field. It then posts FillListSheetTask to threadHandler so the sheet is
 * displayed there.
 */
package ir.dalvovel.accutil;

public class FillListTask implements Runnable {

	final BaseList list;
	final long rowId;

	public FillListTask(BaseList list, long rowId) {
		this.list = list;
		this.rowId = rowId;
	}

	@Override
	public void run() {
		AppMenuUtil.ignore(list.listType + " : Run Thread");
		list.sheet = AccUtil.Lists.getSheet(list.activity, list.listType, list.ownerId, list.getIntent().getExtras());
		list.threadHandler.post(new FillListSheetTask(this));
	}
}
