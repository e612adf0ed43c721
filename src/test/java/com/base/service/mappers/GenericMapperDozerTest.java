/*
 * Checks GenericMapperDozer through a small subclass that names the Example entity and pojo
 * classes and adds dozer-example.xml for entity-to-pojo mapping. The test maps an in-memory
 * Example with one detail both ways. It then maps an Example read through a Hibernate session that
 * was closed before mapping began.
 */
package com.base.service.mappers;

import static org.junit.Assert.*;

import com.base.commons.pojos.ExampleDetPojo;
import com.base.commons.pojos.ExamplePojo;
import com.base.model.entities.Example;
import com.base.model.entities.ExampleDet;
import com.base.service.services.ServiceExample;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class GenericMapperDozerTest {

	/**
	 * A caller's mapper, as a caller writes it for its own records.
	 */
	static class ExampleDozerMapper extends GenericMapperDozer<ExamplePojo, Example> {
		@Override
		protected Class<Example> getEntityClass() {
			return Example.class;
		}

		@Override
		protected Class<ExamplePojo> getPojoClass() {
			return ExamplePojo.class;
		}

		@Override
		protected void addConfigurationsConvertEntityToPojo(List<String> mappingFiles) {
			mappingFiles.add("dozer-example.xml");
		}
	}

	@Test
	public void mapsByPropertyNamesAndLeavesUnloadedDetailsEmpty() throws Exception {
		ExampleDozerMapper mapper = new ExampleDozerMapper();
		Example example = new Example(7L, "H-1");
		example.getDetalles().add(new ExampleDet(8L, example, "x"));

		ExamplePojo pojo = mapper.convertEntityToPojo(example, null);
		assertEquals(Long.valueOf(7L), pojo.getId());
		assertEquals("H-1", pojo.getNroDocumento());
		assertEquals("x", pojo.getDetalles().get(0).getItem());
		// The detail's back-reference is the new parent pojo itself, so the parent-child cycle
		// survives mapping.
		assertSame(pojo, pojo.getDetalles().get(0).getExample());

		Example back = mapper.convertPojoToEntity(pojo, null);
		assertEquals("H-1", back.getNroDocumento());
		// The given detail id 8 is carried back into the entity, and the back-reference again
		// points at the new parent.
		assertEquals(Long.valueOf(8L), back.getDetalles().get(0).getId());
		assertSame(back, back.getDetalles().get(0).getExample());

		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml")) {
			ExamplePojo saved = new ExamplePojo("H-2");
			saved.getDetalles().add(new ExampleDetPojo(saved, "x"));
			saved = context.getBean(ServiceExample.class).saveOrUpdate(saved, null);
			Example loaded;
			try (Session session = context.getBean(SessionFactory.class).openSession()) {
				// The session closes right after the get, so loaded's detalles stays an
				// uninitialized lazy collection.
				loaded = session.get(Example.class, saved.getId());
			}

			ExamplePojo lazy = mapper.convertEntityToPojo(loaded, null);
			assertEquals("H-2", lazy.getNroDocumento());
			// Mapping that unloaded collection yields an empty list instead of an exception.
			assertTrue(lazy.getDetalles().isEmpty());
		}
	}
}
