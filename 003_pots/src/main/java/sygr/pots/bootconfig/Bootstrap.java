package sygr.pots.bootconfig;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRegistration;

import org.springframework.web.WebApplicationInitializer;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * This class bootstraps the web application by registering all servlets
 * including a root context.
 */
public class Bootstrap implements WebApplicationInitializer {

    /**
     * Registers the root context, the UI servlet and the REST servlet, and
     * maps static resources to the container's default servlet.
     *
     * @param container the servlet context to configure
     * @throws ServletException if the registration fails
     */
    @Override
    public void onStartup(final ServletContext container) throws ServletException {

        // Static resources are served by the container's "default" servlet:
        ServletRegistration rservlet = container.getServletRegistration("default");
        rservlet.addMapping("/resources/*", "/resources/META-INF/*");

        // 1. That block will register a root context.
        AnnotationConfigWebApplicationContext rootContext = new AnnotationConfigWebApplicationContext();
        rootContext.register(RootContext.class);
        container.addListener(new ContextLoaderListener(rootContext));

        // 2. That block registers the first servlet: The UI:
        AnnotationConfigWebApplicationContext servletContext = new AnnotationConfigWebApplicationContext();
        servletContext.register(WebUiContext.class);
        ServletRegistration.Dynamic dispatcher = container.addServlet("springDispatcher", new DispatcherServlet(servletContext));
        dispatcher.setLoadOnStartup(1);
        dispatcher.addMapping("/"); // The UI is the root servlet.

        // 3. That block registers the second servlet: The REST Interface:
        AnnotationConfigWebApplicationContext restContext = new AnnotationConfigWebApplicationContext();
        restContext.register(RestContext.class);
        DispatcherServlet psr = new DispatcherServlet(restContext);
        psr.setDispatchOptionsRequest(true);
        dispatcher = container.addServlet("springRestDispatcher", psr);
        dispatcher.setLoadOnStartup(2);
        dispatcher.addMapping("/services/Rest/*"); // The REST Interface is announced by "/services/Rest/".
    }
}
