/*
 * Makes a span of text clickable so that a tap opens WebActivity with a page address and a title
 * picked by type. Drawing the span sets a fixed link color and removes the underline, and the
 * paint from the latest draw is kept so a click can restyle it at once.
 */
package app.print;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalvobex.cloud.print.ui.init.WebActivity;

public final class AgreementSpan extends ClickableSpan {
    public final Context context;
    public final int type;
    public TextPaint paint;
    public boolean pressed = false;

    public AgreementSpan(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Marks the span pressed and redraws it with the paint saved by the last updateDrawState
        // call.
        this.pressed = true;
        updateDrawState(this.paint);
        Bundle bundle = new Bundle();
        // Type 0 selects the first address and title; every other value selects the second.
        bundle.putString("weburl", this.type == 0 ? "http://help.example/apphelp/app-disclaimer.html" : "http://policy.example/mb/policy.html");
        bundle.putString("nickName", this.type == 0 ? "用户协议" : "隐私政策");
        Intent intent = new Intent(this.context, WebActivity.class);
        intent.putExtras(bundle);
        this.context.startActivity(intent);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        this.paint = textPaint;
        if (this.pressed) {
            textPaint.setColor(ContextCompat.getColor(this.context, ColorIds.light_click_color));
        } else {
            textPaint.setColor(ContextCompat.getColor(this.context, ColorIds.light_click_color));
        }
        textPaint.setUnderlineText(false);
    }
}
