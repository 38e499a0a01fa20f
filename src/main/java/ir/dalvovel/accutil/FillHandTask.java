/*
 * The worker-thread step of startFillHand: it builds nothing and only posts FillHandSheetTask to
 * the list's threadHandler.
 */
package ir.dalvovel.accutil;

public class FillHandTask implements Runnable {

	final BaseList list;
	final long rowId;

	public FillHandTask(BaseList list, long rowId) {
		this.list = list;
		this.rowId = rowId;
	}

	@Override
	public void run() {
		AppMenuUtil.ignore(list.listType + " : Run Thread");
		list.threadHandler.post(new FillHandSheetTask(this));
	}
}
