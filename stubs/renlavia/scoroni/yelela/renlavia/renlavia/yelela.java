// Stand-in for the ad SDK's campaign (ad service, not rebuilt): its id, its play template and its
// big template.
package renlavia.scoroni.yelela.renlavia.renlavia;

public class yelela {
    /** A play template. */
    public static class Template {
        private final String url;

        Template(String url) {
            this.url = url;
        }

        /** The template's address. */
        public String pelnorix() {
            return url;
        }
    }

    public final String id;
    private final Template template;
    private final String bigTemplateUrl;

    public yelela(String id, String templateUrl, String bigTemplateUrl) {
        this.id = id;
        this.template = templateUrl == null ? null : new Template(templateUrl);
        this.bigTemplateUrl = bigTemplateUrl;
    }

    /** The big template's address. */
    public String S() {
        return bigTemplateUrl;
    }

    /** The play template, or null. */
    public Template u0() {
        return template;
    }
}
