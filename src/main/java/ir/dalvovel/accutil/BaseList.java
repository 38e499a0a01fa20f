/*
 * Shows a portrait screen of card rows whose contents, toolbar buttons and menus all depend on the
 * BaseKind passed in the launching intent. setupViews reads the intent extras, binds the views and
 * recycler callbacks, and creates the BaseListState worker. It then either shows a report for
 * report kinds or loads the list through startFillList. Each load starts a worker thread
 * (FillListTask or FillHandTask) that posts its UI step back to threadHandler, and showLoading and
 * hideLoading bracket that step. Taps on cells, on the three-point button and on row menus open
 * YPopup menus whose item ids are routed to handleFieldAction, handleRowAction or exportData.
 */
package ir.dalvovel.accutil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import ir.dalvovel.androidsse.CardSection;
import ir.dalvovel.androidsse.CardViewOnCardFinished;
import ir.dalvovel.androidsse.CardViewOnCellClick;
import ir.dalvovel.androidsse.CardViewOnCellFill;
import ir.dalvovel.androidsse.CardViewOnFill;
import ir.dalvovel.androidsse.CardViewOnTouchThreePoint;
import ir.dalvovel.androidsse.CellView;
import ir.dalvovel.androidsse.CellViewOnClickListener;
import ir.dalvovel.androidsse.Convert;
import ir.dalvovel.androidsse.CoreActivity;
import ir.dalvovel.androidsse.DataRow;
import ir.dalvovel.androidsse.DialogShowBitmap;
import ir.dalvovel.androidsse.DialogZoomImage;
import ir.dalvovel.androidsse.FieldType;
import ir.dalvovel.androidsse.FunctionType;
import ir.dalvovel.androidsse.IField;
import ir.dalvovel.androidsse.IPopupItemClick;
import ir.dalvovel.androidsse.IPrimaryKey;
import ir.dalvovel.androidsse.IReference;
import ir.dalvovel.androidsse.IShowFormat;
import ir.dalvovel.androidsse.IToolTip;
import ir.dalvovel.androidsse.Methods;
import ir.dalvovel.androidsse.PopupItem;
import ir.dalvovel.androidsse.Sheet;
import ir.dalvovel.androidsse.YEditText;
import ir.dalvovel.androidsse.YExtendView;
import ir.dalvovel.androidsse.YImageView;
import ir.dalvovel.androidsse.YPopup;
import ir.dalvovel.androidsse.YSpeedRecyclerView;

import java.util.List;

import unnamed.BaseKind;
import unnamed.BaseListState;
import unnamed.FieldFlag;
import unnamed.BarcodeScanner;

/**
 * Listens both for plain View clicks and for CellView clicks; setupViews passes this activity as
 * the listener when it finds each toolbar cell.
 */
public class BaseList extends CoreActivity implements View.OnClickListener, CellViewOnClickListener {

	/**
	 * Holds the activity so anonymous callbacks can reach it, since inside them this refers to the
	 * callback object.
	 */
	public BaseList activity = this;
	/**
	 * Stays None until setupViews reads the intent; almost every visibility, menu and loading
	 * decision below reads this value.
	 */
	public BaseKind listType = BaseKind.None;
	public boolean filterMode = false;
	/**
	 * Copied from the keyboard filter setting; when true, the separate filter button is hidden and
	 * leaving filter mode does not clear the filter text.
	 */
	public boolean simpleMode = true;
	/**
	 * Foreign key from the intent, or 0 when the extra is absent; good factor kinds hand it back
	 * to the caller on back.
	 */
	public long ownerId = 0L;

	public YSpeedRecyclerView recyclerView;
	public BarcodeScanner mediaHelper;
	/**
	 * True for report kinds: such screens start with showReport instead of a fill and refill
	 * through startFillHand after appProcess finishes.
	 */
	public boolean needsProcess = false;
	/**
	 * True between showLoading and hideLoading.
	 */
	public boolean loading = false;
	/**
	 * Written by FillListTask on its worker thread, then read by the sheet task posted to
	 * threadHandler.
	 */
	public Sheet sheet;

	public CellView searchView;
	public CellView qrCodeView;
	public CellView filterView;
	public CellView searchQuitView;
	public CellView threePointView;
	public CellView plusView;
	public CellView returnView;

	public CellView captionView;

	public YEditText filterEdit;
	public RelativeLayout toolbarLayout;
	public RelativeLayout filterLayout;

	public CellView waitingView;
	public ProgressBar progressBar;

	public Handler mainHandler;
	/**
	 * Recreated on every fill on the calling thread, so the posted sheet task runs on that
	 * thread's looper.
	 */
	public Handler threadHandler;
	/**
	 * Created in setupViews; onDestroy cancels it, so onDestroy relies on setupViews having run.
	 */
	public BaseListState appProcess;

	@Override
	@SuppressLint("SourceLockedOrientationActivity")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeHelper.applyActivityTheme(this);
		setContentView(R.layout.activity_base_list);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setupViews();
	}

	@Override
	public void onDestroy() {
		appProcess.cancel();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back first leaves filter mode, and the screen stays open.
		if (filterMode) {
			setFilterMode(false);
			return;
		}
		// Kinds that are not good factors use the default back; good factors return ownerId with
		// RESULT_OK to the caller.
		if (!AccUtil.FactorUtils.isGoodFactor(listType)) {
			super.onBackPressed();
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra(AppMenuUtil.PrimaryKeyMarker, ownerId));
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}

		// A LevelTwo result closes this screen as well and passes RESULT_OK one level further up.
		if (requestCode == AppMenuUtil.LevelTwo) {
			setResult(RESULT_OK);
			finish();
			return;
		}

		// Refills and then scrolls to the saved row; for example, a key of 42 leads to GoTo(42),
		// while a missing extra gives 0, so there is no scroll.
		if (requestCode == AppMenuUtil.LevelOne) {
			long primaryKey = data.getLongExtra(AppMenuUtil.PrimaryKeyMarker, 0L);
			startFillList(primaryKey);
			AppMenuUtil.toastResource(R.string.data_entry_save_msg);
			return;
		}

		// The scanner's text goes into the filter field; a null result leaves the field unchanged.
		if (requestCode == AppMenuUtil.MagicCode) {
			String x = mediaHelper.getResult(requestCode, resultCode, data);
			if (x != null) {
				filterEdit.setText(x);
			}
			return;
		}

		// Same reload as LevelOne, but without the save toast.
		if (requestCode == AppMenuUtil.LevelThree) {
			long primaryKey = data.getLongExtra(AppMenuUtil.PrimaryKeyMarker, 0L);
			startFillList(primaryKey);
			return;
		}
	}

	/**
	 * Reads the intent first because every later visibility choice depends on listType, and sets
	 * the recycler callbacks before any fill can run.
	 */
	public final void setupViews() {
		Bundle bundle = getIntent().getExtras();
		listType = (BaseKind) bundle.getSerializable(AppMenuUtil.BaseKindMarker);
		ownerId = bundle.getLong(AppMenuUtil.ForeignKeyMarker, 0L);

		mediaHelper = new BarcodeScanner(this);

		simpleMode = AccUtil.AccountSettings.KeyboardFilterSetting.isKeyboardFilterOn();

		needsProcess = AccUtil.Lists.isReport(listType);
		AppMenuUtil.ignore(listType + " : Start Set FindViewById");

		waitingView = (CellView) findViewById(R.id.Main_Waiting);
		progressBar = (ProgressBar) findViewById(R.id.Main_ProgressBar);

		toolbarLayout = (RelativeLayout) findViewById(R.id.Main_LL_MyToolBar);
		filterLayout = (RelativeLayout) findViewById(R.id.Main_LL_MyFilter);

		filterEdit = (YEditText) findViewById(R.id.Main_MyFilter);
		filterEdit.SetTypeface();

		recyclerView = (YSpeedRecyclerView) findViewById(R.id.Main_SpeedRecyclerView);
		// The Before hook is left empty; After forwards each filled cell to onCellFilled.
		recyclerView.OnCellFill = new CardViewOnCellFill() {
			@Override
			public void Before(View view, View cardView, CardSection section, long cardPosition, IField field) {
			}

			@Override
			public void After(View view, View cardView, CardSection section, long cardPosition, IField field) {
				onCellFilled(view, cardView, section, cardPosition, field);
			}
		};

		// Touch and three-point handlers are attached only for enabled kinds; otherwise tapping
		// cells does nothing.
		if (AccUtil.Lists.isEnabled(listType)) {
			recyclerView.OnTouchCell = new CardViewOnCellClick() {
				@Override
				public void OnClick(View view, long cardPosition, View cellView) {
					onCellTouched(view, cardPosition, cellView);
				}
			};

			recyclerView.OnTouchThreePoint = new CardViewOnTouchThreePoint() {
				@Override
				public void OnTouchThreePoint(View view, long cardPosition, View cellView) {
					showRowMenu(view, cardPosition, cellView);
				}
			};
		}

		recyclerView.OnCardFinished = new CardViewOnCardFinished() {
			@Override
			public void OnFinished(CardSection section, View cardView) {
				onCardFinished(section, cardView);
			}
		};

		// Runs after each fill. The help view shows only for factor kinds with zero rows, and the
		// plus button hides once the rows reach a positive limit. For example, with a limit of 5,
		// 5 rows hide it and 4 rows show it; with a limit of 0 its visibility is left as it was.
		recyclerView.OnFill = new CardViewOnFill() {
			@Override
			public void Before() {

			}

			@Override
			public void After() {
				int rows = recyclerView.Sheet().DataTable().RowCount();
				// INVISIBLE rather than GONE, so the help view keeps its place in the layout.
				View helpView = (YExtendView) findViewById(R.id.main_data_entry_help);
				boolean showHelp = Modules.FactorUtils.isFactorKind(listType);
				if (showHelp && rows == 0) {
					helpView.setVisibility(View.VISIBLE);
				} else {
					helpView.setVisibility(View.INVISIBLE);
				}

				if (!showHelp) {
					return;
				}

				int limit = AccUtil.Lists.getItemLimit(listType);
				if (limit <= 0) {
					return;
				}

				if (rows >= limit) {
					plusView.setVisibility(View.INVISIBLE);
				} else {
					plusView.setVisibility(View.VISIBLE);
				}
			}
		};

		// Find registers this activity as the click listener, which onClick(CellView) then matches
		// by identity.
		searchView = CellView.Find(this, R.id.Main_Search, this);
		if (!Modules.FactorUtils.isPlainFactor(listType)) {
			searchView.setVisibility(View.GONE);
		}

		qrCodeView = CellView.Find(this, R.id.Main_DoQrCode, this);
		filterView = CellView.Find(this, R.id.Main_DoFilter, this);
		if (simpleMode) {
			filterView.setVisibility(View.GONE);
		}

		searchQuitView = CellView.Find(this, R.id.Main_Search_Quit, this);
		captionView = (CellView) findViewById(R.id.Main_Caption);
		captionView.Text(AccUtil.Lists.getTitle(listType));
		returnView = CellView.Find(this, R.id.Main_Return, this);
		threePointView = CellView.Find(this, R.id.Main_3Point, this);
		if (!AccUtil.Lists.isMainList(listType)) {
			threePointView.setVisibility(View.GONE);
		}

		plusView = CellView.Find(this, R.id.Main_Plus, this);
		if (!Modules.FactorUtils.isFactorKind(listType)) {
			plusView.setVisibility(View.GONE);
		}

		// The screen opens with the toolbar visible and no loading indicator.
		showToolbar();

		hideLoading();

		AppMenuUtil.ignore(listType + " : Start AppProcess");
		mainHandler = new Handler();
		// onStart shows the loading indicator; onProgress and onFinished wrap their view updates
		// in runOnUiThread.
		appProcess = new BaseListState(mainHandler) {
			@Override
			public void onStart() {
				super.onStart();
				showLoading();
			}

			@Override
			public void onProgress(long seconds) {
				super.onProgress(seconds);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The waiting text is the wait caption, then a new line, then the state's
						// current progress text.
						String x = AppMenuUtil.getResourceText(R.string.wait_caption) + Methods.NewLine() + appProcess.progressText;
						waitingView.Text(x);
					}
				});
			}

			@Override
			public void onFinished(boolean success, String error) {
				super.onFinished(success, error);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideLoading();
						// Success is decided by an empty error string, not by the success flag. On
						// success an optional toast is shown, then report kinds refill through
						// startFillHand and the others through startFillList, both with 0, so
						// there is no scroll.
						if (error.isEmpty()) {
							String message = Modules.FactorUtils.getDoneMessage(listType);
							if (!message.isEmpty()) {
								Methods.Toast(message);
							}

							if (needsProcess) {
								startFillHand(0L);
								return;
							}

							startFillList(0L);
							return;
						}

						// On error, a dialog is shown; report kinds then lose their three-point
						// and search buttons, and transfer kinds still reload the list.
						AppMenuUtil.showConfirmDialog(activity, null, "خطا", error);
						if (needsProcess) {
							threePointView.setVisibility(View.GONE);
							searchView.setVisibility(View.GONE);
							return;
						}

						if (Modules.FactorUtils.isTransferType(listType)) {
							if (!needsProcess) {
								startFillList(0L);
							}
						}
					}
				});
			}

			@Override
			public void onExecute(String output, Object data) {
				// Passes the output, along with this state, to the kind-specific result handler.
				Modules.FactorUtils.dispatchSelectResult(activity, listType, output, this);
			}
		};

		// Report kinds are not filled here; their fill comes from startFillHand in
		// appProcess.onFinished.
		if (needsProcess) {
			AccUtil.Lists.showReport(activity, listType, ownerId, getIntent().getExtras());
			return;
		}

		startFillList(0L);
	}

	/**
	 * Unlike startFillList, keeps the current header, body and footer resources and does not build
	 * a new sheet; it shows whatever the sheet field holds. pk is the row to scroll to afterwards,
	 * and 0 means no scroll.
	 */
	public void startFillHand(long pk) {
		AppMenuUtil.ignore(listType + " : Start FillHand");
		showLoading();
		// The Handler binds to the calling thread's looper, so the worker thread's posted fill
		// runs back on this thread.
		threadHandler = new Handler();
		new Thread(new FillHandTask(this, pk)).start();
	}

	public void startFillList(long pk) {
		AppMenuUtil.ignore(listType + " : Start FillList");
		// Sets the card layout resources before the fill so the new rows use them.
		recyclerView.Header(AccUtil.FactorUtils.getDefaultResource(listType));
		recyclerView.Body(AccUtil.FactorUtils.getIconResource(listType));
		recyclerView.Footer(AccUtil.FactorUtils.getCheckInMenuId(listType));

		showLoading();
		threadHandler = new Handler();
		new Thread(new FillListTask(this, pk)).start();
	}

	public final void showToolbar() {
		toolbarLayout.setVisibility(View.VISIBLE);
		filterLayout.setVisibility(View.GONE);
	}

	public final void hideLoading() {
		waitingView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);

		loading = false;
	}

	public final void showLoading() {
		loading = true;

		waitingView.Text(AppMenuUtil.getResourceText(R.string.wait_caption));
		waitingView.setVisibility(View.VISIBLE);
		// Swallows clicks while the waiting view is shown
		waitingView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// The loading flag is set before the indicator appears, so it is already true while the
		// indicator shows.
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * MyObjects[2] is the touched cell, which is the third argument showFieldMenu passes to Show.
	 * Ids 1 to 4 are generic actions, and ids 1001 to 1004 are added only for flagged fields; any
	 * other id does nothing.
	 */
	public final void handleFieldAction(Object context, int menuId) {
		YPopup popup = (YPopup) context;
		View field = (View) popup.MyObjects[2];
		IField iField = (IField) field;
		// String fields are sorted as text and all others are not; ids 1 and 2 differ only in the
		// last Sort argument.
		boolean isText = iField.FieldType() == FieldType.String;

		if (menuId == 1) {
			recyclerView.Sort(iField.FieldName(), isText, false);
			return;
		}

		if (menuId == 2) {
			recyclerView.Sort(iField.FieldName(), isText, true);
			return;
		}

		if (menuId == 3) {
			String value = Convert.GetString(iField.Value());
			// Zoom prefers the field's formatted display text and uses its tooltip, if any, as the
			// caption.
			if (field instanceof IShowFormat) {
				value = ((IShowFormat) field).ShowText();
			}
			String caption = "";
			if (field instanceof IToolTip) {
				caption = Convert.GetString(((IToolTip) field).ToolTipText());
			}
			AppMenuUtil.ShowZoomIfNotEmpty(this, caption, value);
			return;
		}

		if (menuId == 4) {
			String value = Convert.GetString(iField.Value());
			Methods.CopyText(value);
			Methods.Toast(AppMenuUtil.getResourceText(R.string.ok_copy) + " :" + Methods.NewLine() + value);
			return;
		}

		if (menuId == 1001) {
			String phoneNumber = Convert.GetString(iField.Value());
			AppMenuUtil.dialNumber(this, phoneNumber);
			return;
		}

		if (menuId == 1002) {
			String url = Convert.GetString(iField.Value());
			AppMenuUtil.openUrl(this, url);
			return;
		}

		if (menuId == 1003) {
			String email = Convert.GetString(iField.Value());
			AppMenuUtil.sendEmail(this, email, "", "");
			return;
		}

		if (menuId == 1004) {
			String raw = Convert.GetString(iField.Value());
			// Renders the raw field value as a 255-sized QR bitmap.
			Bitmap x = AppMenuUtil.createQrBitmap(raw, 255);
			DialogShowBitmap.Show(this, x, "بستن", 1.0F);
		}
	}

	/**
	 * Edit (-1) and delete (-2) come first, then kind-specific items whose kind serves as the id;
	 * every click goes to handleRowAction.
	 */
	public final void showRowMenu(Object ... params) {
		YPopup _popup = new YPopup(this);
		String listSubtitle = AccUtil.FactorUtils.getSelectionMessage(listType);
		_popup.Header().Caption(listSubtitle);
		_popup.Add(-1, R.drawable.edit, AppMenuUtil.getEditCaption()).Rid2(R.drawable.edit2);
		_popup.Add(-2, R.drawable.delete, AppMenuUtil.getDeleteCaption()).Rid2(R.drawable.delete2);

		List<IconItem> items = AccUtil.Lists.getReceiveItems(listType);

		for(int i = 0; i < items.size(); i++) {
			_popup.Add(items.get(i).getKind(), items.get(i).getIconRes(), items.get(i).getTitle()).Rid2(items.get(i).getIconResAlt());
		}

		_popup.ItemClick = new IPopupItemClick() {
			@Override
			public void onClick(Object context, PopupItem sender) {
				handleRowAction((int)sender.PK());
			}
		};

		_popup.Fill();
		_popup.Show(params);
	}

	public final void handleRowAction(int menuId) {
		// Edit and delete act only when a row is selected; every other id, including -1 or -2 with
		// no selection, goes to handleFactorRow with the current PK.
		boolean isSelect = recyclerView.IsPK();
		long pk = recyclerView.PK();

		if (menuId == -1 && isSelect) {
			AccUtil.FactorUtils.openRecord(this, listType, ownerId, pk);
			return;
		}
		if(menuId == -2 && isSelect) {
			AccUtil.FactorUtils.fillListView(this, listType, ownerId, recyclerView, getIntent().getExtras());
			return;
		}
		AccUtil.FactorUtils.handleFactorRow(activity, listType, menuId, pk);
	}

	public final void showExportMenu(Object ... params) {
		YPopup _popup = new YPopup(this);
		String listSubtitle = AccUtil.Lists.getCaption(listType) ;
		_popup.Header().Caption(listSubtitle);
		// The export item (-1) appears only with access rights; the other items use their kind as
		// the id and go to handleSelection.
		if (AccUtil.Lists.hasAccess(listType)) {
			_popup.Add(-1, R.drawable.exportfile, AppMenuUtil.getExportCaption()).Rid2(R.drawable.exportfile2);
		}
		List<IconItem> items = AccUtil.Lists.getMenuItems(listType);

		for(int i = 0; i < items.size(); i++) {
			_popup.Add(items.get(i).getKind(), items.get(i).getIconRes(), items.get(i).getTitle()).Rid2(items.get(i).getIconResAlt());
		}

		_popup.ItemClick = new IPopupItemClick() {
			@Override
			public void onClick(Object context, PopupItem sender) {
				exportData((int) sender.PK());
			}
		};

		_popup.Fill();
		_popup.Show(params);
	}

	public final void exportData(int menuId) {
		if (menuId != -1) {
			AccUtil.FactorUtils.handleSelection(this, listType, menuId);
			return;
		}

		// Without storage permission, it requests the permission and returns; the export is not
		// retried here.
		if (!AppPermission.hasStoragePermission(activity)) {
			AppPermission.requireStorage(activity);
			return;
		}

		AppMenuUtil.setDefaultDownloadPath();
		// The export is named after the list and receives the current filter text.
		AppMenuUtil.exportSheet(recyclerView, AccUtil.FactorUtils.getListName(listType), Convert.GetString(filterEdit.getText()));
	}

	/**
	 * params is (view, cardPosition, cell) as passed by onCellTouched. A cell with a nonzero
	 * primary key goes to openRowEditor and never gets the menu. For example, a key of -7 opens
	 * the editor, while a key of 5 reaches openRowEditor, which returns, so nothing appears. A key
	 * of 0 falls through to the field menu.
	 */
	public final void showFieldMenu(Object ... params) {
		Object target = params[2];
		if (target instanceof IPrimaryKey) {
			IPrimaryKey primaryKey = (IPrimaryKey)target;
			int flag = primaryKey.MyFlag();
			long cardPosition = Convert.ToInt(params[1]);
			int pk = Convert.ToInt(((IPrimaryKey) params[2]).PK());
			if (pk != 0) {
				if (params[2] instanceof CellView) {
					openRowEditor((CellView) params[2], cardPosition, pk, flag);
				}
				return;
			}
		}

		if (params[2] instanceof IField) {
			// Cells with a blank field name get no menu, except Counter CellViews.
			if(Convert.GetString(((IField) params[2]).FieldName()).trim().isEmpty()) {
				if (!(params[2] instanceof CellView) || ((CellView) params[2]).FunctionType() != FunctionType.Counter) {
					return;
				}
			}

			YPopup _popup = new YPopup(this);
			String caption = AppMenuUtil.getCellOperationCaption();
			// A non-blank tooltip replaces the default menu caption.
			if(params[2] instanceof IToolTip) {
				String tooltip = ((IToolTip)params[2]).ToolTipText();
				if(!tooltip.trim().isEmpty()) {
					caption = ((IToolTip)params[2]).ToolTipText();
				}
			}
			_popup.Header().Caption(caption);
			_popup.Add(1, ir.dalvovel.androidsse.R.drawable.ssedown, AppMenuUtil.getDownSortCaption()).Rid2(ir.dalvovel.androidsse.R.drawable.ssedown2);
			_popup.Add(2, ir.dalvovel.androidsse.R.drawable.sseup, AppMenuUtil.getUpSortCaption()).Rid2(ir.dalvovel.androidsse.R.drawable.sseup2);
			_popup.Add(3, ir.dalvovel.androidsse.R.drawable.ssezoomp, AppMenuUtil.getZoomCaption()).Rid2(ir.dalvovel.androidsse.R.drawable.ssezoomp2);
			_popup.Add(4, ir.dalvovel.androidsse.R.drawable.ssecopy, AppMenuUtil.getCopyText()).Rid2(ir.dalvovel.androidsse.R.drawable.ssecopy2);
			if(params[2] instanceof IPrimaryKey) {
				IPrimaryKey iPrimaryKey = (IPrimaryKey) params[2];
				// A positive flag adds at most one extra action, chosen by the flag's kind.
				if(iPrimaryKey.MyFlag() > 0) {
					FieldFlag flag = FieldFlag.fromFlag(iPrimaryKey.MyFlag());
					if(flag == FieldFlag.Phone) {
						_popup.Add(1001, R.drawable.dialpad, "شماره‌گیری").Rid2(R.drawable.dialpad2);
					} else if(flag == FieldFlag.Website) {
						_popup.Add(1002, R.drawable.www, "اجرای آدرس اینترنتی").Rid2(R.drawable.www2);
					} else if(flag == FieldFlag.Email) {
						_popup.Add(1003, R.drawable.post_code, "ارسال ایمیل").Rid2(R.drawable.post_code2);
					} else if(flag == FieldFlag.Barcode) {
						_popup.Add(1004, ir.dalvovel.androidsse.R.drawable.ssebarcode, "تولید بارکد").Rid2(ir.dalvovel.androidsse.R.drawable.ssebarcode2);
					}
				}
			}

			_popup.ItemClick = new IPopupItemClick() {
				@Override
				public void onClick(Object context, PopupItem sender) {
					handleFieldAction(context, (int)sender.PK());
				}
			};

			_popup.Fill();
			_popup.Show(params);
		}
	}

	/**
	 * Acts only for negative keys that have a data row at the given position.
	 */
	public final void openRowEditor(CellView cellView, long position, int pk, int flag) {
		if (pk >= 0) {
			return;
		}

		DataRow row = recyclerView.FindDataRow(position);
		if (row == null) {
			return;
		}

		AccUtil.Lists.onCellClick(this, listType, cellView, position, pk, flag, row);
	}

	/**
	 * Hands plain clicks to the cell's Push, with this activity as the CellView listener; the cast
	 * requires that every such view is a CellView.
	 */
	@Override
	public void onClick(View v) {
		((CellView)v).Push(this);
	}

	/**
	 * Matches the clicked cell by identity against the toolbar fields set in setupViews; unmatched
	 * cells are ignored.
	 */
	@Override
	public void onClick(CellView view) {
		if(view == returnView) {
			onBackPressed();
			return;
		}

		if(view == threePointView) {
			showExportMenu();
			return;
		}

		if(view == plusView) {
			AccUtil.FactorUtils.openEditor(this, listType, ownerId);
			return;
		}

		if(view == searchView) {
			setFilterMode(true);
			return;
		}

		if(view == searchQuitView) {
			setFilterMode(false);
			return;
		}

		if(view == qrCodeView) {
			// Without camera permission, it requests the permission and returns without scanning.
			if (!AppPermission.hasCameraPermission(this)) {
				AppPermission.requireCamera(activity);
				return;
			}

			mediaHelper.start(AccUtil.Sync.barcodeTitle);
			return;
		}

		if(view == filterView) {
			applyFilter();
		}
	}

	/**
	 * Entering shows the search bar and focuses the edit field. Leaving restores the toolbar; for
	 * plain factor kinds it also resets the recycler filter and clears the text unless simple mode
	 * is on.
	 */
	public final void setFilterMode(boolean value) {
		filterMode = value;
		if(filterMode) {
			showSearch();
			filterEdit.requestFocus();
		} else {
			showToolbar();
			if(Modules.FactorUtils.isPlainFactor(listType)) {
				recyclerView.RestFilter();
				if(!simpleMode) {
					filterEdit.setText("");
				}
			}
		}
	}

	public final void applyFilter() {
		String text = Convert.GetString(filterEdit.getText());
		recyclerView.OnFilter(text);
	}

	public final void onCardFinished(CardSection cardSection, View cardView) {
		ThemeHelper.tuneCardGradient(cardSection, cardView);
		AccUtil.FactorUtils.bindCard(activity, listType, cardSection, cardView);
	}

	public final void onCellFilled(View view, View cardView, CardSection section, long cardPosition, IField field) {
		// Only body cells get the rid assignment. Reference cells with a link id show the linked
		// view only when the value is neither empty nor a numeric zero.
		if(section == CardSection.Body) {
			AccUtil.CellRidUpdater.assignRidIfMyField(cardPosition, field);
		}
		if(field instanceof IReference) {
			IReference reference = (IReference) field;
			if(reference.LinkReference() != 0) {
				View linkView = cardView.findViewById(reference.LinkReference());
				if(AppMenuUtil.isEmptyOrZero(field.Value())) {
					linkView.setVisibility(View.GONE);
				} else {
					if (AppMenuUtil.isZeroNumber(field)) {
						linkView.setVisibility(View.GONE);
					} else {
						linkView.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	public final void onCellTouched(View view, long cardPosition, View cellView) {
		// Image cells open a zoom dialog, other field cells open the field menu, and any other
		// view is ignored.
		if(cellView instanceof YImageView) {
			DialogZoomImage.Show((ImageView)cellView);
		} else if(cellView instanceof IField) {
			showFieldMenu(view, cardPosition, cellView);
		}
	}

	public final void showSearch() {
		toolbarLayout.setVisibility(View.GONE);
		filterLayout.setVisibility(View.VISIBLE);
	}
}
