/*
 * Declares an empty class with no fields or methods.
 */
package com.dallatia.eagleee.bisns.post.submit.tag;

public class AssociateTagViewModel {
}
