package com.altevan.ungout.model.entity.medicine;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Calendar;

/**
 * The weekday a weekly reminder fires on. In JSON it is the number AlarmReceiver compares with
 * Calendar.DAY_OF_WEEK - 1 (Sunday 0 to Saturday 6), so {@code new Gson().toJson(week)} gives the
 * "weekly" extra AlarmHelper puts in the alarm intent.
 */
@JsonAdapter(Week.Adapter.class)
public enum Week {
    SUNDAY(Calendar.SUNDAY),
    MONDAY(Calendar.MONDAY),
    TUESDAY(Calendar.TUESDAY),
    WEDNESDAY(Calendar.WEDNESDAY),
    THURSDAY(Calendar.THURSDAY),
    FRIDAY(Calendar.FRIDAY),
    SATURDAY(Calendar.SATURDAY);

    /** The Calendar.DAY_OF_WEEK value of this day. */
    private final int calendarDay;

    /**
     * For example, SUNDAY holds Calendar.SUNDAY (1) and is written as 0, and SATURDAY holds 7 and
     * is written as 6.
     */
    Week(int calendarDay) {
        this.calendarDay = calendarDay;
    }

    /** Reads and writes a Week as its number, Calendar.DAY_OF_WEEK - 1. */
    static final class Adapter extends TypeAdapter<Week> {
        @Override
        public void write(JsonWriter out, Week value) throws IOException {
            // A null Week is written as JSON null, which read turns back into null.
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value.calendarDay - 1);
            }
        }

        @Override
        public Week read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // nextInt also takes a quoted number such as "1".
            int number = in.nextInt();
            // A linear scan over the seven days. A number outside 0 to 6, such as 7, throws and
            // fails the whole fromJson call instead of giving null.
            for (Week week : values()) {
                if (week.calendarDay - 1 == number) {
                    return week;
                }
            }
            throw new IOException("No weekday " + number);
        }
    }
}
