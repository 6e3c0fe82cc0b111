package app.print;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvobex.cloud.print.databinding.PopupTaskTypeBinding;
import com.zalvobex.cloud.print.ui.main.home.RecordActivity;

import java.util.Arrays;

/**
 * The state filter of the print records, dropped down below the type and filling the screen
 * below it. The labels line up with typeValues, the record states sent with the request (3 is
 * all). Confirm applies the choice (RecordTypeClickListener).
 */
public final class TypePopup extends PopupWindow {
    public final PopupTaskTypeBinding binding;
    public final ChooseAdapter adapter;
    public final int[] typeValues = {3, 0, 1, 2};

    public TypePopup(RecordActivity activity) {
        super(activity);
        binding = PopupTaskTypeBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(activity.getBottomSpace(activity.binding.tvType));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x66000000));

        adapter = new ChooseAdapter(activity, Arrays.asList("全部", "待打印", "打印成功", "打印失败"));
        for (int i = 0; i < typeValues.length; i++) {
            if (typeValues[i] == activity.type) adapter.selected = i;
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        binding.btConfirm.setOnClickListener(new RecordTypeClickListener(activity));
        binding.btCancel.setOnClickListener(v -> dismiss());
    }
}
