// Stand-in for the downloader's request priority (the downloader is not served).
package renlavia.pelnorix.eryoutr;

public enum Priority {
    LOW, MEDIUM, HIGH
}
