// Stand-in for material-calendarview's WeekDayFormatter: the label of a weekday (Calendar.SUNDAY..SATURDAY).
package com.prolificinteractive.materialcalendarview.format;

public interface WeekDayFormatter {

    CharSequence format(int dayOfWeek);
}
