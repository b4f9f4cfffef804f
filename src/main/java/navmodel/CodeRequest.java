package navmodel;

/**
 * A request for a verification code, as a navigation event reports it.
 */
public class CodeRequest {
}
