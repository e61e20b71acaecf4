package organ.appt.manw.broadcast.pelnorix;

/**
 * The screen came on.
 */
public class ScreenOnEvent {}
