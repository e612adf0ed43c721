/*
 * Integration test of DaoExample against the Spring context from applicationContext.xml. The
 * context, DAO and TransactionTemplate are built once before all tests and the context is closed
 * after them. Rows are stored through ServiceExample, and each DAO call runs inside
 * transaction.execute. The tests check raw HQL and SQL queries, and check that findOne loads the
 * detalles collection only when the filter's initializers name it.
 */
package com.base.infrastructure.daos;

import static org.junit.Assert.*;

import com.base.commons.filters.FilterExample;
import com.base.commons.filters.FilterExampleDet;
import com.base.commons.pojos.ExampleDetPojo;
import com.base.commons.pojos.ExamplePojo;
import com.base.model.entities.Example;
import com.base.service.services.ServiceExample;

import org.hibernate.Hibernate;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

public class DaoExampleTest {

	private static ClassPathXmlApplicationContext context;
	private static DaoExample dao;
	private static TransactionTemplate transaction;

	@BeforeClass
	public static void start() {
		context = new ClassPathXmlApplicationContext("applicationContext.xml");
		dao = context.getBean(DaoExample.class);
		transaction = new TransactionTemplate(context.getBean(PlatformTransactionManager.class));
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	@Test
	public void runsItsOwnHqlAndSqlInATransaction() throws Exception {
		context.getBean(ServiceExample.class).saveOrUpdate(new ExamplePojo("I-1"), null);

		// The row saved above must show up both through the HQL entity name Example and through
		// the SQL table SELF_CARRITO.
		assertTrue(transaction.execute(status -> dao.executeHQLQuery("select e.nroDocumento from Example e")).contains("I-1"));
		assertTrue(transaction.execute(status -> dao.executeSQLQuery("select NRO_DOCUMENTO from SELF_CARRITO")).contains("I-1"));
	}

	/**
	 * Wraps findOne's checked exception in an unchecked one, because the TransactionTemplate
	 * callback may not throw checked exceptions.
	 */
	private static Example findOneInTransaction(FilterExample filter) {
		return transaction.execute(status -> {
			try {
				return dao.findOne(filter);
			} catch (Exception ex) {
				throw new IllegalStateException(ex);
			}
		});
	}

	@Test
	public void findLoadsWhatItsInitializersNameForUseAfterTheTransaction() throws Exception {
		ExamplePojo pojo = new ExamplePojo("J-1");
		pojo.getDetalles().add(new ExampleDetPojo(pojo, "x"));
		pojo.getDetalles().add(new ExampleDetPojo(pojo, "y"));
		context.getBean(ServiceExample.class).saveOrUpdate(pojo, null);
		FilterExample filter = new FilterExample();
		filter.setNroDocumento("J-1");

		// Without an initializer, the returned entity's detalles is still an uninitialized lazy
		// collection after the transaction ends.
		assertFalse(Hibernate.isInitialized(findOneInTransaction(filter).getDetalles()));

		// A nested FilterExampleDet under "detalles" makes findOne load both details, so size()
		// works outside the transaction.
		filter.getInitializers().put("detalles", new FilterExampleDet());
		assertEquals(2, findOneInTransaction(filter).getDetalles().size());
	}
}
