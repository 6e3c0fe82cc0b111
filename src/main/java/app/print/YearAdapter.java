/*
 * Year list for a month picker, with one TextView cell per year in constraints.yearSpan, counted
 * from constraints.start.year. Each bound cell shows the year formatted for the default locale and
 * gets a navigation content description. Its text colour comes from the todayYear style when it is
 * the current year and from the year style otherwise.
 */
package app.print;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Locale;

public final class YearAdapter extends RecyclerView.Adapter {
    public final MonthPickerView calendar;

    public YearAdapter(MonthPickerView pickerView) {
        super();
        calendar = pickerView;
    }

    @Override
    public int getItemCount() {
        return calendar.constraints.yearSpan;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextViewHolder viewHolder = (TextViewHolder) holder;
        MonthPickerView calendar = this.calendar;
        int pageNumber = calendar.constraints.start.year;
        // Example: with start year Y, position 0 shows Y and position 3 shows Y + 3, so the last
        // position, yearSpan - 1, is the final year in range.
        int year = position + pageNumber;

        TextView textView = viewHolder.textView;
        Context context = textView.getContext();
        String cd = context.getString(R.string.mtrl_picker_navigate_to_year_description);
        String fmt = String.format(Locale.getDefault(), "%d", year);
        textView.setText(fmt);
        textView.setContentDescription(String.format(cd, year));
        CalendarStyle style = calendar.calendarStyle;
        final Object ann;
        Calendar today = CalendarUtils.getCalendar();
        // The current year is read anew on each bind.
        if (today.get(Calendar.YEAR) == year) {
            ann = style.todayYear;
        } else {
            ann = style.year;
        }
        // The cell takes the text colour of its style, where the style gives one.
        TypedArray itemStyle = context.obtainStyledAttributes((Integer) ann, R.styleable.MaterialCalendarItem);
        ColorStateList textColor = itemStyle.getColorStateList(R.styleable.MaterialCalendarItem_itemTextColor);
        itemStyle.recycle();
        // When the style defines no text colour, the cell keeps the colour it already has.
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        TextView textView = (TextView) inflater.inflate(LayoutRes.mtrl_calendar_year, parent, false);

        return new TextViewHolder(textView);
    }

}
