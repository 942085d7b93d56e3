/*
 * Takes a search keyword and opens CarActivity with it as the "keyword" extra. The keyboard's
 * search action and the search button both run doSearch. The back button closes this fragment
 * through Rigger.
 */
package cn.com.do1.cookcar.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.base.BaseFragment;
import cn.com.do1.cookcar.ui.index.CarActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jkb.fragment.rigger.rigger.Rigger;

/**
 * 搜索车源：输入关键字后打开车源列表(CarActivity 的 keyword)
 */
public class SearchFragment extends BaseFragment {
    /**
     * Fully qualified class name, returned by getFragmentTag.
     */
    public static final String TAG = SearchFragment.class.getName();

    private EditText etKeyword;

    public static SearchFragment newInstance() {
        Bundle args = new Bundle();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        etKeyword = (EditText) findViewById(R.id.et_keyword);
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Any other action returns false and keeps its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rigger.getRigger(SearchFragment.this).close();
            }
        });
    }

    private void doSearch() {
        // Hides the keyboard before leaving, so it does not stay up over the next screen.
        KeyboardUtils.hideSoftInput(getActivity());
        Intent intent = new Intent(getContext(), CarActivity.class);
        // The text is trimmed, and an empty field still starts the search with "" as the keyword.
        intent.putExtra("keyword", etKeyword.getText().toString().trim());
        startActivity(intent);
    }

    public String getFragmentTag() {
        return TAG;
    }
}
