/*
 * Shows a PDF from the app's assets under a title. Both values come from the Intent extras "title"
 * and "file", which openPdfViewActivity sets.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.joanzapata.pdfview.PDFView;

public class PDFActivity extends BaseActivity {

    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.pdfView)
    PDFView pdfView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void setClickListener() {

    }

    @Override
    protected void initViews() {
        Intent it = getIntent();
        String title = it.getStringExtra("title");
        String file = it.getStringExtra("file");
        // An empty or missing title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setTitleText(title);
        }
        // file is read as an asset path via fromAsset. An empty or missing value loads nothing and
        // leaves the PDF view blank.
        if (!TextUtils.isEmpty(file)) {
            pdfView.fromAsset(file)
                    .defaultPage(1)
                    .showMinimap(false)
                    .enableSwipe(true)
                    .load();
        }

    }

    /**
     * The extra keys written here must match the ones initViews reads.
     */
    public static void openPdfViewActivity(Context context, String title, String file) {
        Intent it = new Intent(context, PDFActivity.class);
        it.putExtra("title", title);
        it.putExtra("file", file);
        context.startActivity(it);
    }
}
