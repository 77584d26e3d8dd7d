package app.mood;

import app.binding.ProgressCardBinding;
import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

// Vista con el resumen de horas trabajadas. Según el modo muestra:
//   0 – el registro en curso (hora de entrada y tiempo transcurrido)
//   1 – el resumen del día con barra de progreso
//   2 – el resumen de la semana con barra de progreso
public class WorkingHoursView extends LinearLayout {

    private ProgressCardBinding binding;
    private ResponseWorkingHoursStatus status;
    /**
     * Measured in seconds. Depending on the status and isOnlyQuery it is 0, the time since
     * fromDate, or the time of the open interval.
     */
    private long elapsedSeconds;   // segundos transcurridos del intervalo actual
    /**
     * The day total as reported by status. The interval's time is added on top through
     * elapsedSeconds.
     */
    private int baseSeconds;       // total acumulado del día
    private Date fromDate;
    private int width;
    private boolean isOnlyQuery;
    /**
     * Valid values are 0, 1 and 2. Any other value sizes the bar but binds no content.
     */
    private int mode;
    /**
     * Holds a "yyyy-MM-dd" string, which the day and week views parse back.
     */
    private String date;

    public WorkingHoursView(Context context, ResponseWorkingHoursStatus status,
                            boolean isOnlyQuery, int mode, int width, Date date) {
        super(context);
        this.status = status;
        this.isOnlyQuery = isOnlyQuery;
        this.mode = mode;
        this.width = width;
        this.fromDate = date;
        // Everything the view shows is calculated once here, and the view does not refresh over
        // time.
        setupView();
    }

    /**
     * Calcula el porcentaje de 'total' respecto a 'porcent' (máx 100).
     * Usado para la barra de progreso día/semana.
     */
    private int getDifferencePercent(long total, long porcent) {
        // When porcent is 0 the method returns 0 without dividing. The total is rounded to the
        // minute before scaling. For example, total 5400 and porcent 28800 give 540000 / 28800 =
        // 18; anything above 100 is capped at 100.
        if (porcent != 0) {
            total = AppUtils.roundToMinute(total) * 100L;
            int percent = (int) (total / porcent);
            if (percent > 100) {
                percent = 100;
            }
            return percent;
        } else {
            return 0;
        }
    }

    // Inicializa la vista según los parámetros del status y el modo.
    private void setupView() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated and attached to this view.
        this.binding = ProgressCardBinding.inflate(inflater, this,true);

        baseSeconds = status.getDayTotal();

        // With no interval, the view shows today's date and no running time.
        if (status.getInterval() == null){
            // Sin intervalo: la fecha es hoy y el tiempo transcurrido es cero
            date = DateUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd");
            elapsedSeconds = 0;
        } else {
            if (status.isCheckedIn()){
                // Jornada activa: usa la fecha del intervalo y calcula el tiempo transcurrido
                date = status.getInterval().getDay();
                if (isOnlyQuery){
                    // Modo solo-consulta: tiempo desde fromDate hasta ahora
                    elapsedSeconds = DateUtils.millisBetween(fromDate, Calendar.getInstance().getTime()) / 1000;
                } else {
                    // Tiempo transcurrido del intervalo hasta fromDate
                    elapsedSeconds = status.getInterval().getElapsedSecondsFromInitDate(fromDate);
                }
            } else if (isOnlyQuery) {
                // Sin jornada activa en modo solo-consulta: tiempo desde la entrada del intervalo hasta fromDate
                date = status.getInterval().getDay();
                // Measured from the interval's check-in time up to fromDate.
                elapsedSeconds = DateUtils.millisBetween(DateUtils.parseDate(status.getInterval().getDateIn()), fromDate) / 1000;
            } else {
                date = DateUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd");
                elapsedSeconds = 0;
            }
        }

        // Runs before binding, and bindWeekView then replaces the margins of the same
        // LayoutParams.
        sizeBar();  // ajusta el tamaño de la barra según el ancho asignado
        // 0: registro en curso, 1: día, 2: semana
        switch (mode){
            case 0:
                bindCurrentRegistryView();
                break;
            case 1:
                bindDayView();
                break;
            case 2:
                bindWeekView();
                break;
        }
    }

    /**
     * Configura la vista para mostrar el registro del día seleccionado con la barra
     * circular de progreso respecto a las horas previstas del día.
     */
    private void bindDayView(){
        // Sin esquinas redondeadas si hay jornada activa o es solo consulta
        if (status.isCheckedIn() || isOnlyQuery){
            // The radii are in pixels, since applyShape passes them straight to GradientDrawable.
            applyShape(binding.contentLayout,0,0,
                    0,0);
        } else {
            applyShape(binding.contentLayout,12,0,
                    0,12);
        }
        binding.progressLayout.setVisibility(View.VISIBLE);
        binding.badgeLayout.setVisibility(View.GONE);

        // When the date is today, the "TODAY" label replaces the long date format.
        Date dayDate = DateUtils.parseDateWithFormat(date, "yyyy-MM-dd");
        if (DateUtils.isTodayDate(dayDate)){
            binding.subtitleText.setText(AppSession.getSessionString("TODAY"));
        } else {
            binding.subtitleText.setText(DateUtils.convertDateString(date,
                    "yyyy-MM-dd", "EEEE, dd/MM/yyyy"));
        }

        if (isOnlyQuery && status.getInterval() != null) {
            // In query mode the interval's own duration is subtracted so it is not counted twice.
            // Without an interval there is no duration to subtract.
            binding.countText.setText(AppUtils.formatDuration(baseSeconds+elapsedSeconds-status.getInterval().getDuration()));
        } else {
            binding.countText.setText(AppUtils.formatDuration(baseSeconds + elapsedSeconds));
        }
        final long dayTotalSeconds = status.getDayDuration();
        binding.valueText.setText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("OF_HOURS"),
                AppUtils.formatDuration(dayTotalSeconds)));

        // With a planned duration of zero no percentage can be computed, so the counter is
        // enlarged and the bar is hidden.
        if (dayTotalSeconds == 0){
            // Sin horas previstas: oculta la barra y el texto de referencia
            binding.countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            binding.progressBar.setVisibility(View.INVISIBLE);
            binding.valueText.setVisibility(View.INVISIBLE);
        } else {
            // Actualiza la barra tras 300 ms
            final Handler handler = new Handler();
            // The Handler belongs to the calling thread's looper. A callback can fire after the
            // view is detached, because nothing removes it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final int percent = getDayDifferencePercent();
                    scheduleDayRefreshTask(percent);
                }
            }, 300);
        }
    }

    // Comprueba el exceso de horas del día: al momento si el porcentaje es 0,
    // o pasados 2,5 s en caso contrario.
    private void scheduleDayRefreshTask(final int percent){
        // When the percentage is 0, the overtime check runs immediately. Otherwise it runs after
        // 2500 ms, presumably once the normal bar has been drawn. The delayed callback is posted
        // in both cases, but it does nothing when percent is 0.
        if (percent==0){
            setupDayRefreshTask();
        }
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (percent!=0){
                    setupDayRefreshTask();
                }
            }
        }, 2500);
    }

    /**
     * Configura la vista para mostrar el registro en curso:
     * el tiempo transcurrido y las horas de inicio y fin.
     */
    private void bindCurrentRegistryView() {
        // Radii of 12 px go on the top-left and bottom-left corners.
        applyShape(binding.contentLayout, 12, 0, 0, 12);
        binding.progressLayout.setVisibility(View.GONE);
        binding.badgeLayout.setVisibility(View.VISIBLE);

        binding.subtitleText.setText(AppSession.getSessionString("CURRENT_REGISTRY"));
        binding.footerText.setText(AppUtils.formatDuration(elapsedSeconds));
        // This dereferences getInterval(), so mode 0 needs an interval.
        binding.labelText.setText(AppUtils.replaceXxxPlaceholder(
                AppSession.getSessionString("FROM_HOUR"),
                DateUtils.formatStringDate(status.getInterval().getDateIn(),"HH:mm")));
        binding.titleText.setText(AppUtils.replaceXxxPlaceholder(
                AppSession.getSessionString("TO_HOUR"),
                DateUtils.formatDate(fromDate, "HH:mm")));
    }

    /**
     * Configura la vista para mostrar el resumen de la semana con la barra de progreso
     * respecto a las horas previstas de la semana.
     */
    private void bindWeekView() {
        applyShape(binding.contentLayout, 0, 12, 12, 0);
        binding.progressLayout.setVisibility(View.VISIBLE);
        binding.badgeLayout.setVisibility(View.GONE);
        // The cast works because the parent is a LinearLayout. The margins of the week card are
        // set to zero.
        LayoutParams params = (LinearLayout.LayoutParams) binding.contentLayout.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        binding.contentLayout.setLayoutParams(params);

        Date currentDate = Calendar.getInstance().getTime();
        Date recordDate = DateUtils.parseDateWithFormat(date, "yyyy-MM-dd");
        int currentWeek = DateUtils.getWeekOfYear(currentDate);
        int recordWeek = DateUtils.getWeekOfYear(recordDate);

        // The week number must match and the dates must lie within days of each other, so the
        // same week number in a different year does not count as "THIS_WEEK".
        if (currentWeek == recordWeek
                && Math.abs(currentDate.getTime() - recordDate.getTime()) < TimeUnit.DAYS.toMillis(8)){
            binding.subtitleText.setText(AppSession.getSessionString("THIS_WEEK"));
        } else {
            binding.subtitleText.setText(AppSession.getSessionString("WEEK") + " " + DateUtils.getWeekOfYear(recordDate));
        }
        // El contador combina el total semanal + tiempo del intervalo actual
        if (isOnlyQuery && status.getInterval() != null) {
            binding.countText.setText(AppUtils.formatDuration(status.getWeekTotal()+ elapsedSeconds-status.getInterval().getDuration()));
        } else {
            binding.countText.setText(AppUtils.formatDuration(status.getWeekTotal() + elapsedSeconds));
        }

        final long weekDuration = status.getWeekDuration();

        String label = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("OF_HOURS"),
                AppUtils.formatDuration(weekDuration));
        binding.valueText.setText(label);

        // Same rule as the day view: with no planned hours there is no bar.
        if (weekDuration == 0){
            binding.countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            binding.progressBar.setVisibility(View.INVISIBLE);
            binding.valueText.setVisibility(View.INVISIBLE);
        } else {
            // Actualiza la barra tras 300 ms
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int percent = getWeekDifferencePercent();
                    scheduleWeekRefreshTask(percent);
                }
            }, 300);
        }
    }

    // Comprueba el exceso de horas de la semana: al momento si el porcentaje es 0,
    // o pasados 2,5 s en caso contrario.
    private void scheduleWeekRefreshTask(final int percent) {
        if (percent == 0) {
            setupWeekRefreshTask();
        }
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (percent != 0) {
                    setupWeekRefreshTask();
                }
            }
        }, 2500);
    }

    // Aplica el ancho asignado; el alto es el ancho (máx. 120 dp) más 40 dp.
    private void sizeBar() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.contentLayout.getLayoutParams();
        params.width = width;
        // Example: with width 100 dp the height is 140 dp; any width of 120 dp or more gives a
        // height of 160 dp.
        if (width < ContextUtils.dpToPx(120)) {
            params.height = width + ContextUtils.dpToPx(40);
        } else {
            params.height = ContextUtils.dpToPx(120) + ContextUtils.dpToPx(40);
        }
        binding.contentLayout.setLayoutParams(params);
    }

    // Define un fondo con esquinas redondeadas.
    // Los parámetros son el radio de cada esquina individual.
    private void applyShape(LinearLayout view, int topLeft, int topRight,
                            int bottomRight, int bottomLeft) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(getContext().getResources().getColor(R.color.working_hours_background));
        // GradientDrawable expects 8 values, one x/y pair per corner, in the order top-left,
        // top-right, bottom-right, bottom-left.
        gd.setCornerRadii(new float[]{ topLeft,topLeft, topRight, topRight, bottomRight,
                bottomRight, bottomLeft, bottomLeft});
        view.setBackground(gd);
    }

    // Si se superan las horas previstas de la semana, muestra el exceso con los colores de exceso.
    private void setupWeekRefreshTask() {
        final long weekDuration = status.getWeekDuration();
        long weekTotal;
        if (isOnlyQuery && status.getInterval() != null) {
            weekTotal = status.getWeekTotal() + elapsedSeconds - status.getInterval().getDuration();
        } else {
            weekTotal = status.getWeekTotal() + elapsedSeconds;
        }
        // Only overtime is drawn. For example, 10 h worked against 8 h planned gives a diff of 2
        // h, which is 25% of 8 h, drawn in the overtime colors.
        long diff = weekTotal - weekDuration;
        if (diff > 0) {
            int percent = 100;
            if (weekDuration > 0) {
                percent = getDifferencePercent(diff, weekDuration);
            }
            // The week view uses the same overtime colors as the day view.
            setupDayProgressColors();
            updateProgress(percent);
        }
    }

    // Calcula el porcentaje de progreso semanal y aplica los colores normales de la barra.
    private int getWeekDifferencePercent() {
        final long weekDuration = status.getWeekDuration();
        long weekTotal;
        if (isOnlyQuery && status.getInterval() != null) {
            weekTotal = status.getWeekTotal() + elapsedSeconds - status.getInterval().getDuration();
        } else {
            weekTotal = status.getWeekTotal() + elapsedSeconds;
        }
        int percent = this.getDifferencePercent(weekTotal, weekDuration);
        // Idle colors are applied before the progress value, so the bar is redrawn in its normal
        // colors.
        setupProgressIdleColors();
        updateProgress(percent);
        return percent;
    }

    // Si se superan las horas previstas del día, muestra el exceso con los colores de exceso.
    private void setupDayRefreshTask() {
        final long dayDuration = status.getDayDuration();
        long dayTotal;
        if (isOnlyQuery && status.getInterval() != null) {
            // This repeats the same total as getDayDifferencePercent, so the two must stay
            // consistent.
            dayTotal = baseSeconds + elapsedSeconds - status.getInterval().getDuration();
        } else {
            dayTotal = baseSeconds + elapsedSeconds;
        }
        long diff = dayTotal - dayDuration;
        if (diff > 0) {
            int percent = 100;
            if (dayDuration > 0) {                 // evitar división por cero
                percent = getDifferencePercent(diff, dayDuration);
            }
            setupDayProgressColors();
            updateProgress(percent);
        }
    }

    // Calcula el porcentaje de progreso diario y aplica los colores normales de la barra.
    private int getDayDifferencePercent() {
        final long dayDuration = status.getDayDuration();
        long dayTotal;
        if (isOnlyQuery && status.getInterval() != null) {
            dayTotal = baseSeconds + elapsedSeconds - status.getInterval().getDuration();
        } else {
            dayTotal = baseSeconds + elapsedSeconds;
        }
        int percent = getDifferencePercent(dayTotal, dayDuration);
        setupProgressIdleColors();
        updateProgress(percent);
        return percent;
    }

    /**
     * Colores normales de la barra de progreso.
     */
    public void setupProgressIdleColors() {
        binding.progressBar.setProgressColor(getContext().getResources().getColor(R.color.progress_primary));
        binding.progressBar.setExternalColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.progress_track));
    }

    // Colores de la barra cuando se superan las horas previstas.
    public void setupDayProgressColors() {
        // reset() is called before the new colors are applied.
        binding.progressBar.reset();
        binding.progressBar.setProgressColor(getContext().getResources().getColor(R.color.last_message_text));
        binding.progressBar.setExternalColor(getContext().getResources().getColor(R.color.progress_primary));
    }

    /**
     * Actualiza el valor de la barra de progreso circular.
     * @param percent porcentaje de 0 a 100
     */
    public void updateProgress(int percent) {
        binding.progressBar.setProgress(percent);
    }
}
