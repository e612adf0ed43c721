/*
 * Unit tests of how the mapper reads a filter's initializers map. Pojo-side loading is off unless
 * the key is present and not false. Entity-side loading is on unless the key is set to false.
 * getFilter turns a key's value into a nested filter.
 */
package com.base.service.mappers;

import static org.junit.Assert.*;

import com.base.commons.filters.FilterHibernate;

import java.util.Collections;

import org.junit.Test;

public class GenericMapperInitializerTest {

	private final ExampleMapper mapper = new ExampleMapper();

	@Test
	public void pojoInitializersAreOptInAndEntityInitializersOptOut() {
		FilterHibernate filter = new FilterHibernate();
		filter.getInitializers().put("off", false);
		filter.getInitializers().put("nested", new FilterHibernate());

		assertFalse(mapper.isInitializedPojo("detalles", null));
		assertFalse(mapper.isInitializedPojo("missing", filter));
		assertFalse(mapper.isInitializedPojo("off", filter));
		assertTrue(mapper.isInitializedPojo("nested", filter));

		assertTrue(mapper.isInitializedEntity("detalles", null));
		assertTrue(mapper.isInitializedEntity("missing", filter));
		assertFalse(mapper.isInitializedEntity("off", filter));
		assertTrue(mapper.isInitializedEntity("nested", filter));
	}

	@Test
	public void getFilterTakesANestedFilterOrAMapOfInitializers() {
		FilterHibernate nested = new FilterHibernate();
		FilterHibernate filter = new FilterHibernate();
		filter.getInitializers().put("nested", nested);
		// A plain map with an "initializers" entry is accepted in place of a FilterHibernate, and
		// it yields a filter holding the inner map.
		filter.getInitializers().put("map", Collections.singletonMap("initializers", Collections.singletonMap("example", true)));
		filter.getInitializers().put("flag", true);

		assertSame(nested, mapper.getFilter("nested", filter));
		assertEquals(true, mapper.getFilter("map", filter).getInitializers().get("example"));
		// A boolean value and a missing key both give no nested filter.
		assertNull(mapper.getFilter("flag", filter));
		assertNull(mapper.getFilter("missing", filter));
	}
}
