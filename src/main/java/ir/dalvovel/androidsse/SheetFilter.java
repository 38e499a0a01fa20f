/*
 * Holds a sheet's filter settings and links an EditText to a SheetFilterFire callback. The
 * defaults are an empty column list, SearchType.Hooshmand and keyboard search switched on.
 * editText must be set before attachListener runs, and fire must be set before the text first
 * changes. After that, every change passes the whole current text to fire.OnTextChanged.
 */
package ir.dalvovel.androidsse;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SheetFilter implements Serializable {
    public EditText editText;
    public List columns;
    public SheetFilterFire fire;
    public SearchType searchType;
    public boolean keyboardSearch;

    public SheetFilter() {
        this.columns = new ArrayList();
        this.searchType = SearchType.Hooshmand;
        this.keyboardSearch = true;

    }

    public void Clear() {
        this.Columns().clear();

    }

    public List<Integer> Columns() {
        return columns;

    }

    public void Columns(List<Integer> columns) {
        this.columns = columns;

    }

    public EditText EditText() {
        return editText;

    }

    public void EditText(EditText editText) {
        this.editText = editText;

    }

    public boolean KeyboardSearch() {
        return keyboardSearch;

    }

    public void KeyboardSearch(boolean keyboardSearch) {
        this.keyboardSearch = keyboardSearch;

    }

    public SearchType SearchType() {
        return searchType;

    }

    public void SearchType(SearchType searchType) {
        this.searchType = searchType;

    }

    /**
     * Each call registers one more watcher, so calling it twice delivers every change twice.
     */
    public void attachListener() {
        this.addTextWatcher(this);

    }

    public final void addTextWatcher(SheetFilter sheetFilter) {
        this.EditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
            }


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }


            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // fire is read at each change, not captured when the watcher is attached, so it
                // can be replaced later.
                sheetFilter.fire.OnTextChanged(charSequence.toString());

            }
        });

    }
}
