package organ.appt.manw.broadcast.pelnorix;

/**
 * The user unlocked the device.
 */
public class UserPresentEvent {}
