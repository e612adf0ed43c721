/*
 * Declares no members of its own, so it behaves exactly like FilterHibernate.
 */
package com.base.commons.filters;

public class FilterExampleDet extends FilterHibernate {
}
