// Stand-in for the RongCloud IM SDK: the file preview screen, built in code. It shows the name and size
// of the file message in the intent's "FileMessage" extra; its button opens the file with ACTION_VIEW
// on the message's local uri.
package io.rong.imkit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.message.FileMessage;

public class FilePreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FileMessage file = getIntent().getParcelableExtra("FileMessage");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        TextView name = new TextView(this);
        name.setText(file.getName());
        layout.addView(name);
        TextView size = new TextView(this);
        size.setText(Formatter.formatFileSize(this, file.getSize()));
        layout.addView(size);
        Button open = new Button(this);
        open.setText("打开");
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String extension = MimeTypeMap.getFileExtensionFromUrl(file.getLocalPath().toString());
                startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(file.getLocalPath(),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)));
            }
        });
        layout.addView(open);
        setContentView(layout);
    }
}
