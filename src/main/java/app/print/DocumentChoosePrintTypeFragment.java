/*
 * Fragment inside DocumentPrintActivity that lets the user choose file, image or web printing.
 * onCreate stores the host activity, and createBinding keeps the inflated view binding. initViews
 * sets up the status bar and attaches a DocumentTypeClickListener with codes 0 to 3 to the back
 * button and the three entries. initViews reads activity.printerInfo, so it depends on onCreate
 * having run first.
 */
package app.print;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.zalvobex.cloud.print.databinding.FragmentDocumentChoosePrintTypeBinding;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

public  class DocumentChoosePrintTypeFragment extends BaseBluetoothFragment<StateFactory> {
    public DocumentPrintActivity activity;
    public FragmentDocumentChoosePrintTypeBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // DocumentPrintActivity.
        this.activity =(DocumentPrintActivity) this.getActivity();;
    }

    @Override
    public final BasePresenter createPresenter() {
        // Each fragment instance gets its own new StateFactory as its presenter.
        return new StateFactory();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflated without attaching to viewGroup; the binding is stored so that initViews can
        // reach its views.
        FragmentDocumentChoosePrintTypeBinding viewBinding = FragmentDocumentChoosePrintTypeBinding.inflate(inflater, viewGroup, false);
        this.binding = viewBinding;
        return viewBinding;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        final com.gyf.immersionbar.a immersionBar = com.gyf.immersionbar.a.z(this);;
        immersionBar.v(R.color.status_bar_color);
        immersionBar.w();
        immersionBar.g();
        FragmentDocumentChoosePrintTypeBinding binding = this.binding;

         // Printers whose code contains "DCP", for example "DCP-100", hide the web entry. GONE
         // also removes the space it would take.
         boolean isDCP = activity.printerInfo.code.contains("DCP");
        binding.linPrintWeb.setVisibility(isDCP ? View.GONE : View.VISIBLE);
        // Codes must match the switch in DocumentTypeClickListener: 0 is back, 1 is file, 2 is
        // image and 3 is web.
        this.binding.viewBack.ibBack.setOnClickListener(new DocumentTypeClickListener(this,0));
        this.binding.linPrintFile.setOnClickListener(new DocumentTypeClickListener(this,1));
        this.binding.linPrintImg.setOnClickListener(new DocumentTypeClickListener(this,2));
        this.binding.linPrintWeb.setOnClickListener(new DocumentTypeClickListener(this,3));
    }
}
