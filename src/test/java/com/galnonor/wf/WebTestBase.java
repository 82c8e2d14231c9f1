/*
 * Base for the controller tests. Spring's runner builds and injects the web context and data
 * source. Before each test, setUpWeb builds a MockMvc over that context and clears the listed
 * tables. JUnit 4 runs a superclass @Before ahead of a subclass one, so each subclass inserts its
 * rows into empty tables. post and answer send a request through MockMvc and parse the response
 * body as one JSON object.
 */
package com.galnonor.wf;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * Loads the program's Spring XML on the in-memory database that the pom names, empties every table
 * before each test and posts JSON through the DispatcherServlet.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration("classpath:spring-mvc.xml")
public abstract class WebTestBase {

	@Autowired
	private WebApplicationContext context;

	@Autowired
	private DataSource dataSource;

	protected MockMvc mvc;

	protected JdbcTemplate jdbc;

	@Before
	public void setUpWeb() {
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
		jdbc = new JdbcTemplate(dataSource);
		// The context, and so the in-memory database, is shared between tests. Any table a new
		// test writes to must be added here, or its rows leak into the next test.
		for (String table : new String[] {"WFDEF", "WFVER", "WFINST", "WFAWT", "WFLOG", "WFLCSP", "USERS", "YYMK", "ROLES", "MKFIELD"}) {
			jdbc.update("delete from " + table);
		}
	}

	/** Posts the body (fastjson takes single quotes) as the given user and returns the answer. */
	protected JSONObject post(String url, String body, String userid) throws Exception {
		MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(body);
		// Without a userid the header is left off entirely, so an endpoint reading the current
		// user sees none.
		if (userid != null) {
			request.header("userid", userid);
		}
		return answer(request);
	}

	protected JSONObject post(String url, String body) throws Exception {
		return post(url, body, null);
	}

	protected JSONObject answer(MockHttpServletRequestBuilder request) throws Exception {
		// The body is decoded as UTF-8 explicitly, because getContentAsString without a charset
		// would use the response's default encoding and garble the Chinese values.
		return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
	}
}
