package brivotix.videoringtonemaker;

/**
 * The call-ending interface that Orange_Activity_Incomingcall.finishActivity() casts the telephony
 * manager's getITelephony() result to.
 */
public interface ITelephony {
	boolean endCall();
}
