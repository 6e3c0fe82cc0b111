/*
 * Handles the buttons of the file-print screen, with action picking the job: 0 goes back, 1
 * previews, 2 opens a file picker, 3 and 4 lower and raise the copy count, and any other value
 * starts printing. Preview and print both need presenter.fileUri to be set first, and print also
 * waits until processing is false.
 */
package app.print;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

final public class FileChooseClickListener implements View.OnClickListener {

    public final int action;

    public final PrintFileFragment3 presenter;

    public FileChooseClickListener(PrintFileFragment3 presenter,int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    final public void onClick(View view) {
        switch(this.action) {
            case 0:
                this.presenter.activity.navigateBack();
                break;
            case 1:
                if (this.presenter.fileUri == null) {
                    this.presenter.showStringToast(StringIds.choose_file_hint);
                    return;
                }
                this.presenter.prepareAndPreview();
                break;
            case 2:
                // Above API 29 the system document picker is used, and its result comes back
                // through the presenter's resultLauncher; older versions use the activity's own
                // chooser.
                if (Build.VERSION.SDK_INT > 29) {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.putExtra("android.intent.extra.MIME_TYPES", ColorUtils2.getMimeTypes());
                    intent.setType("*/*");
                    intent.addCategory("android.intent.category.OPENABLE");
                    this.presenter.resultLauncher.launch(intent);
                } else {
                    this.presenter.activity.showChooseFile();
                }
                break;
            case 3: {
                PrintFileFragment3 presenter = this.presenter;
                int copies = presenter.copies;
                // The count never drops below 1: at 2 a tap sets it to 1 and updates tvCopies,
                // while at 1 a tap only shows the minimum message.
                if (copies > 1) {
                    presenter.copies = copies - 1;
                    TextView tvCopies = presenter.binding.tvCopies;
                    TextUtil.appendAndSetText(new StringBuilder(), presenter.copies, "", tvCopies);
                } else {
                    presenter.onMessage("打印最小数量为1份");
                }
                break;
            }
            case 4: {
                PrintFileFragment3 presenter = this.presenter;
                // Raising the count has no upper limit here.
                presenter.copies++;
                TextView tvCopies = presenter.binding.tvCopies;
                TextUtil.appendAndSetText(new StringBuilder(), presenter.copies, "", tvCopies);
                break;
            }
            default: {
                PrintFileFragment3 presenter  = this.presenter;
                if (presenter.fileUri == null) {
                    presenter.showStringToast(StringIds.choose_file_hint);
                    return;
                }

                if (presenter.processing) {
                    presenter.onMessage("文件处理中,请稍后");
                    return;
                }

                // With no fileUrl yet, the file at fileUri is uploaded as-is under the name shown
                // in tvFileName; once fileUrl is set, the same tap starts printing by type.
                if (TextUtils.isEmpty(presenter.fileUrl)) {
                    ((DocumentPrintPresenter) presenter.presenter).uploadFileAsIs(presenter.getContext(), presenter.fileUri, presenter.binding.tvFileName.getText().toString());
                } else {
                    presenter.startPrintByType();
                }
                break;
            }

        }
    }
}
