package feedback;

/** The feedback form's input, as the submit listener fills it. */
public class FeedbackRequest extends FeedbackInput {
}
