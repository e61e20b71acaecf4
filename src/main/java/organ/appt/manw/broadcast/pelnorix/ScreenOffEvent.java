package organ.appt.manw.broadcast.pelnorix;

/**
 * The screen went off.
 */
public class ScreenOffEvent {}
