package feedback;

/** What the user submits as feedback: the content, how to reach them, and the ad issue it is about. */
public class FeedbackInput {
    public String content;
    public String contact;
    public String issue;
}
