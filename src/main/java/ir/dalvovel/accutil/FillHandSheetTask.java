/*
 * Runs on threadHandler after FillHandTask and shows the list. It fills the recycler from the
 * list's existing sheet, reattaches the filter widget, leaves filter mode, hides loading, and
 * scrolls to rowId when it is nonzero.
 */
package ir.dalvovel.accutil;

public class FillHandSheetTask implements Runnable {

	final FillHandTask task;

	public FillHandSheetTask(FillHandTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		AppMenuUtil.ignore(task.list.listType + " : Start Fill Sheet");
		task.list.recyclerView.Fill(task.list.sheet, 0L);
		AppMenuUtil.ignore(task.list.listType + " : End Fill Sheet");

		task.list.recyclerView.WidgetFilter(task.list.filterEdit, task.list.simpleMode);
		task.list.setFilterMode(false);

		task.list.hideLoading();
		if(task.rowId != 0L) {
			task.list.recyclerView.GoTo(task.rowId);
		}
	}
}
